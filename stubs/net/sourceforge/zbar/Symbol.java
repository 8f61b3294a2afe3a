// Stand-in for ZBar's Java binding; ImageScanner hands the work to ZXing.
package net.sourceforge.zbar;

public class Symbol {
    private String _data;

    Symbol(String data) {
        this._data = data;
    }

    public String getData() {
        return this._data;
    }
}
