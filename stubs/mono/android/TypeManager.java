// Stand-in for the Mono for Android runtime, which isn't here.
package mono.android;

public class TypeManager {
    public static void Activate(String managedType, String signature, Object instance, Object[] arguments) {
    }
}
