package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import com.zh.pocket.base.utils.ClassUtil;

/**
 * Picks the network implementation by source. Source 1 without the GDT SDK takes Pangle's, which
 * looks up its own source 2 id; with neither SDK integrated, it falls back to FRewardVideoAD.
 */
public class RewardVideoAdFactory implements IRewardVideoAdFactory {

    @Override
    public IRewardVideoAD createRewardVideoAD(int source, String serviceType, int adForm, Activity activity, RewardVideoADListener listener) {
        switch (source) {
            case 1:
                if (ClassUtil.integrateGdtAd()) {
                    // Within source 1, 25 selects the non-express ad and any other value selects
                    // the express ad.
                    if (adForm == 25) {
                        return new GdtRewardVideoAD(serviceType, activity, listener);
                    } else  {
                        return new GdtExpressRewardVideoAD(serviceType, activity, listener);
                    }
                }
                // Source 1 falls through to the ByteRewardVideoAD when the Gdt SDK is absent.
                if(ClassUtil.integrateByteAd()){
                    return new ByteRewardVideoAD(serviceType, activity, listener);
                }
                return new FRewardVideoAD(activity, listener);
            case 2:
                if(ClassUtil.integrateByteAd()){
                    return new ByteRewardVideoAD(serviceType, activity, listener);
                }
                return new FRewardVideoAD(activity, listener);
            default:
                return new FRewardVideoAD(activity, listener);
        }
    }
}
