/*
 * Checks that the date helpers count whole UTC days in epoch milliseconds, with worked values one
 * day after the epoch. It covers date parsing, the start and end of a day, a leap day, and a
 * date-time with an offset.
 */
package de.raltebex.android.modules.helper.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

// A plain Application: the date rules need none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FMDateHelperTest {

    @Test
    public void daysAreWholeUtcDays() {
        // DAY is the millisecond value of 1970-01-02, that is 86,400,000.
        assertEquals(FMDateHelper.DAY, FMDateHelper.isoDateAsEpochMillis("1970-01-02"));
        // 90,000,000 is 01:00 UTC on 1970-01-02, one hour past 86,400,000, so the day starts at
        // 86,400,000.
        assertEquals(86_400_000L, FMDateHelper.atStartOfDay(90_000_000L));
        // The last millisecond of that day: 2 × 86,400,000 − 1.
        assertEquals(172_799_999L, FMDateHelper.atEndOfDay(90_000_000L));
        // The month 2 stands for February, so months count from 1 here.
        assertEquals(FMDateHelper.isoDateAsEpochMillis("2024-02-29"), FMDateHelper.dateAsEpochMillis(2024, 2, 29));
        // 02:00 at +02:00 is midnight UTC.
        assertEquals(FMDateHelper.DAY, FMDateHelper.isoDateTimeWithOffsetAsEpochMillis("1970-01-02T02:00:00+02:00"));
    }
}
