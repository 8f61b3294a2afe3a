// Stand-in for ZBar's Java binding; ImageScanner hands the work to ZXing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

public class ImageScanner {
    private SymbolSet _results = new SymbolSet();

    /**
     * ZBar's scan densities (256, 257); ZXing reads every line, so they change nothing.
     */
    public void setConfig(int symbol, int config, int value) {
    }

    public int scanImage(Image image) {
        this._results = new SymbolSet();
        // Unlike ZBar, this ignores the Image's format string and reads a width-by-height
        // luminance plane from offset zero.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image._data, image._width, image._height, 0, 0, image._width, image._height, false);
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)))) {
                this._results._symbols.add(new Symbol(result.getText()));
            }
        } catch (NotFoundException e) {
        }
        return this._results._symbols.size();
    }

    public SymbolSet getResults() {
        return this._results;
    }
}
