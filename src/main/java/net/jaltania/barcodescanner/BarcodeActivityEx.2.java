package net.jaltania.barcodescanner;

public class BarcodeActivityEx
	extends net.jaltania.barcodescanner.BarcodeActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Jaltania.UI.MonoDroid.BarcodeActivityEx, Jaltania.UI.MonoDroid, Version=5.6.20.517, Culture=neutral, PublicKeyToken=null", BarcodeActivityEx.class, __md_methods);
	}
	
	
	public BarcodeActivityEx () throws java.lang.Throwable
	{
		super ();
		if (getClass () == BarcodeActivityEx.class)
			mono.android.TypeManager.Activate ("Jaltania.UI.MonoDroid.BarcodeActivityEx, Jaltania.UI.MonoDroid, Version=5.6.20.517, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	
	
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
	
	
	private java.util.ArrayList refList;
}
