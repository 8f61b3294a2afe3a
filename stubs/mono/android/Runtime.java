// Stand-in for the Mono for Android runtime, which isn't here.
package mono.android;

public class Runtime {
    public static void register(String managedType, Class<?> javaType, String methods) {
    }
}
