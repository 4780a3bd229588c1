/*
 * Stand-in for the device-ID (MSA OAID) SDK's native library, libmsaoaidsec.so, which no registry
 * serves. MyApplication loads it at start with System.loadLibrary("msaoaidsec"); nothing in the project
 * calls into it, so the stand-in holds no code: the build compiles it into target/native, which the
 * tests and the start put on java.library.path.
 */
