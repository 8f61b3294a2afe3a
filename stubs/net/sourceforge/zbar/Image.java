// Stand-in for ZBar's Java binding; ImageScanner hands the work to ZXing.
package net.sourceforge.zbar;

public class Image {
    int _width;
    int _height;
    byte[] _data;

    public Image(int width, int height, String format) {
        this._width = width;
        this._height = height;
    }

    public void setData(byte[] data) {
        this._data = data;
    }
}
