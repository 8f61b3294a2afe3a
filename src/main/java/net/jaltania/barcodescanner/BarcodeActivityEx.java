/*
 * Java peer that ties BarcodeActivity to a managed type in the Mono for Android runtime. The
 * static block registers the class with that runtime. The constructor activates the managed
 * counterpart only when this exact class is created, not a subclass. refList keeps objects added
 * by the runtime reachable from Java until they are cleared.
 */
package net.jaltania.barcodescanner;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class BarcodeActivityEx extends BarcodeActivity implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    public BarcodeActivityEx() throws Throwable {
        if (getClass() == BarcodeActivityEx.class) {
            TypeManager.Activate("Jaltania.UI.MonoDroid.BarcodeActivityEx, Jaltania.UI.MonoDroid, Version=5.6.20.517, Culture=neutral, PublicKeyToken=null", "", this, new Object[0]);
        }
    }

    static {
        __md_methods = "";
        mono.android.Runtime.register("Jaltania.UI.MonoDroid.BarcodeActivityEx, Jaltania.UI.MonoDroid, Version=5.6.20.517, Culture=neutral, PublicKeyToken=null", BarcodeActivityEx.class, __md_methods);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (this.refList == null) {
            this.refList = new ArrayList();
        }
        this.refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (this.refList != null) {
            this.refList.clear();
        }
    }
}
