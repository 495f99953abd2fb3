/*
 * Date and time helpers built on ThreeTenBP that convert between epoch milliseconds, ISO strings,
 * calendar parts and localized text. Most work in UTC; the "CurrentZone" variants convert through
 * the device's default zone. atStartOfDay and atEndOfDay use plain millisecond arithmetic on UTC
 * days, which matches the UTC midnight values produced by isoDateAsEpochMillis and
 * dateAsEpochMillis.
 */
package de.raltebex.android.modules.helper.base;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public final class FMDateHelper {
    /**
     * Durations in milliseconds: 60000 per minute, 3600000 per hour, 86400000 per day.
     */
    public static final long MINUTE = 1000 * 60;
    public static final long HOUR = MINUTE * 60;
    public static final long DAY = HOUR * 24;

    private static LocalDate nowUtc() {
        return Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /**
     * Calendar date in the device zone, which can differ from nowUtc's date by one day near
     * midnight.
     */
    private static LocalDate nowCurrentZone() {
        return Instant.ofEpochMilli(System.currentTimeMillis())
                .atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault())
                .toLocalDate();
    }

    public static int getCurrentYearUtc() {
        return nowUtc().getYear();
    }

    public static int getCurrentMonthUtc() {
        return nowUtc().getMonthValue();
    }

    public static int getCurrentDayUtc() {
        return nowUtc().getDayOfMonth();
    }

    public static int getCurrentYearCurrentZone() {
        return nowCurrentZone().getYear();
    }

    public static int getCurrentMonthCurrentZone() {
        return nowCurrentZone().getMonthValue();
    }

    public static int getCurrentDayCurrentZone() {
        return nowCurrentZone().getDayOfMonth();
    }

    public static long isoDateAsEpochMillis(String isoDate) {
        // Midnight UTC of the given yyyy-MM-dd date; malformed input makes LocalDate.parse throw
        // DateTimeParseException.
        return LocalDate.parse(isoDate).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    public static long isoDateTimeWithOffsetAsEpochMillis(String isoDateTime) {
        return ZonedDateTime.parse(isoDateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .toInstant()
                .toEpochMilli();
    }

    public static long dateAsEpochMillis(int year, int month, int day) {
        // month is 1 to 12. The result is midnight UTC, the same value isoDateAsEpochMillis gives
        // for the same date.
        return LocalDate.of(year, month, day).atStartOfDay().atZone(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /**
     * Takes the device's local wall-clock time and reads it as if it were UTC, so the result is
     * shifted by the zone offset. For example, under UTC+2 a moment 12:00 UTC gives the epoch
     * millis of 14:00 UTC.
     */
    public static long nowAtCurrentZone() {
        return Instant.ofEpochMilli(System.currentTimeMillis())
                .atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime().atZone(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
    }

    public static long atEndOfDay(long millis) {
        // Last millisecond of the same UTC day. Example: millis 90000000 starts at 86400000 and
        // ends at 172799999.
        return atStartOfDay(millis) + DAY - 1;
    }

    public static long atStartOfDay(long millis) {
        // Drops the part past the last UTC midnight. Example: 90000000 % 86400000 = 3600000,
        // giving 86400000.
        return millis - millis % DAY;
    }

    public static String asLocalizedDate(long uctTime, FormatStyle formatStyle) {
        // The calendar date is taken in UTC, not the device zone, so it matches values built by
        // dateAsEpochMillis.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(uctTime), ZoneOffset.UTC)
                .toLocalDate()
                .format(DateTimeFormatter.ofLocalizedDate(formatStyle));
    }

    public static String asLocalizedDateTimeUtc(long utcTimeInMillis, FormatStyle formatStyle) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(utcTimeInMillis), ZoneOffset.UTC).format(DateTimeFormatter.ofLocalizedDateTime(formatStyle));
    }

    public static String asLocalizedDateTimeCurrentZone(long utcTimeInMillis, FormatStyle formatStyle) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(utcTimeInMillis), ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofLocalizedDateTime(formatStyle));
    }

    public static String asIsoDateTimeWithOffset(long utcTimeInMillis) {
        // The zone is UTC, so the offset is written as "Z"; isoDateTimeWithOffsetAsEpochMillis
        // reads the string back to the same millis.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(utcTimeInMillis), ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
