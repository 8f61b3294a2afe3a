// Stand-in for the Mono for Android runtime, which isn't here.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
