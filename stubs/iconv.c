/* Stand-in for the libiconv.so that ZBar ships beside its JNI library: empty, so that System.loadLibrary("iconv") loads. */
