/* Stand-in for the engine's native library libtestcpp.so: it holds no engine code. */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006; /* JNI_VERSION_1_6 */
}
