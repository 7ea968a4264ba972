// Stand-in for the GDT ad SDK, not the real SDK: see standin.StandIn.
package com.qq.e.ads.nativ.express2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class NativeExpressAD2 {
    private final Context mContext;
    private final String mPosId;
    private final AdLoadListener mListener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    /**
     * The stand-in's ad view fills the container it is added to.
     */
    public void setAdSize(int width, int height) {
    }

    public void loadAd(int count) {
        StandIn.load(StandIn.GDT, mContext, () -> {
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADData2(mContext, mPosId));
            }
            mListener.onLoadSuccess(ads);
        }, () -> mListener.onNoAD(AdError.noAd()));
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }
}
