/* Stand-in for ZBar's libiconv.so: empty, so that System.loadLibrary("iconv") loads. */
