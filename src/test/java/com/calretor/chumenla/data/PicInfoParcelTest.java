package com.calretor.chumenla.data;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicInfoParcelTest {

    @Test
    public void picturesSurviveTheImgsExtraThroughAParcel() {
        ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
        pics.add(new PicInfo("http://host/t_business/1.jpg", 0));
        pics.add(new PicInfo("/sdcard/DCIM/2.jpg", 1));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("imgs", pics);

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(PicInfo.class.getClassLoader());
        ArrayList<PicInfo> back = read.getParcelableArrayList("imgs");

        assertEquals(2, back.size());
        assertEquals("http://host/t_business/1.jpg", back.get(0).getPath());
        assertEquals(0, back.get(0).getType());
        assertEquals("/sdcard/DCIM/2.jpg", back.get(1).getPath());
        assertEquals(1, back.get(1).getType());
    }

    @Test
    public void postRatesSurviveAParcelInOrder() {
        PostListInfo post = new PostListInfo();
        post.setThreadId(7);
        List rates = new ArrayList();
        TBRate rate = new TBRate();
        rate.setTbName("买家");
        rate.setTbTime("2014-05-01");
        rate.setRateText("很好");
        rates.add(rate);
        post.setRates(rates);

        Parcel parcel = Parcel.obtain();
        post.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PostListInfo back = (PostListInfo) PostListInfo.CREATOR.createFromParcel(parcel);

        assertEquals(7, back.getThreadId());
        TBRate backRate = (TBRate) back.getRates().get(0);
        assertEquals("买家", backRate.getName());
        assertEquals("2014-05-01", backRate.getTime());
        assertEquals("很好", backRate.getSummary());
    }
}
