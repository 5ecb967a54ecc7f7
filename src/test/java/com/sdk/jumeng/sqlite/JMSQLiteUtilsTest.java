/*
 * Writes ad counters, an eCPM average and two config tables, then calls JMSQLiteOpenHelper again
 * and reads everything back from the database. Two setRewardedvideo_total calls give a total of 2.
 * An ecpm of 100 and then 200 averages to 150. A repeated key keeps its later value (2, "b").
 */
package com.sdk.jumeng.sqlite;

import static org.junit.Assert.assertEquals;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.sqlite.key.GDConfigDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JMSQLiteUtilsTest {

    @Test
    public void adCountersAndAveragesSurviveANewHelper() {
        JMSQLiteUtils db = JMSQLiteUtils.getInstance();
        db.JMSQLiteOpenHelper(RuntimeEnvironment.getApplication());
        JMConstant c = JMConstant.getInstance();
        c.rewardedvideo_total = 0;
        c.avg_RewardVideo_ecpm = 0;
        c.setRewardedvideo_total();
        c.setAvg_RewardVideo_ecpm(100);
        c.setRewardedvideo_total();
        c.setAvg_RewardVideo_ecpm(200);
        db.addUserConfig("relname", 1);
        db.addUserConfig("relname", 2);
        db.addStrConfig("note", "a");
        db.addStrConfig("note", "b");

        db.JMSQLiteOpenHelper(RuntimeEnvironment.getApplication());
        assertEquals(2L, db.getGDConfig(GDConfigDB.rewardedvideo_total.getKey(), 0L));
        assertEquals(150L, db.getGDConfig(GDConfigDB.avg_RewardVideo_ecpm.getKey(), 0L));
        assertEquals(2, db.getUserConfig("relname"));
        assertEquals("b", db.getStrConfig("note", ""));
    }
}
