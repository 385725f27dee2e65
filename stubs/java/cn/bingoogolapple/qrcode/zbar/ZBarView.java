// Stand-in for BGAQRCode ZBar (cn.bingoogolapple.qrcode.zbar) ZBarView, written from this app's
// callers: the ZBar-decoding QRCodeView (plain device stand-in, see QRCodeView).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ZBarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
