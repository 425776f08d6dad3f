/*
 * Checks AdvertiseDAO against the real clock: that an ad id is stored once, that the current ad of
 * a type is its unexpired ad ending soonest, and that deleteAll empties a type.
 */
package com.selvito.feibotong.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.selvito.feibotong.bean.resp.AdvertiseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseDAOTest {

    private static AdvertiseResp.RecordsEntity ad(int id, long end) {
        AdvertiseResp.RecordsEntity ad = new AdvertiseResp.RecordsEntity();
        ad.id = id;
        // End times are in seconds since the epoch, which still fit an int.
        ad.endtime = (int) end;
        ad.name = "ad" + id;
        return ad;
    }

    @Test
    public void currentAdIsTheUnexpiredOneOfItsTypeEndingSoonest() {
        AdvertiseDAO dao = new AdvertiseDAO(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis() / 1000;
        dao.add(ad(1, now - 100), 1);
        dao.add(ad(2, now + 500), 1);
        dao.add(ad(3, now + 200), 1);
        dao.add(ad(4, now + 50), 2);
        // The duplicate of id 3 has a sooner end time; if it had been stored, id 3's end would
        // change and the check below could not tell.
        assertFalse("a stored id is not stored twice", dao.add(ad(3, now + 10), 1));

        // Type 1 holds ad 1, ended 100 s ago, and ads 2 and 3, ending in 500 s and 200 s, so 3 is
        // current.
        assertEquals(3, dao.getCurrentAd(1).id);
        // Type 2 holds only ad 4, so types are kept apart.
        assertEquals(4, dao.getCurrentAd(2).id);

        dao.deleteAll(1);
        assertNull(dao.getCurrentAd(1));
    }
}
