/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so, which is not served here: MainViewModel loads
 * it before asking for the OAID, and the SDK stand-in (stubs/sdk/com/bun/miitmdid) calls nothing in it. */
typedef int msaoaidsec_empty_unit;
