// Stand-in for ZBar's Java binding; ImageScanner hands the work to ZXing.
package net.sourceforge.zbar;

import java.util.ArrayList;
import java.util.Iterator;

public class SymbolSet implements Iterable<Symbol> {
    ArrayList<Symbol> _symbols = new ArrayList<>();

    @Override
    public Iterator<Symbol> iterator() {
        return this._symbols.iterator();
    }
}
