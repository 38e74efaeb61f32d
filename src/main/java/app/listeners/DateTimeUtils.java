/*
 * Two static helpers on java.time values: formatIsoDate renders only the date part of a
 * LocalDateTime as yyyy-MM-dd, and toUtcOffsetDateTime fixes an Instant at offset UTC; null input
 * throws.
 */
package app.listeners;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * <p>Helpers for formatting and converting java.time values.
 * 
 */
public abstract class DateTimeUtils {

    public static String formatIsoDate(LocalDateTime localDate) {
        return localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant timestamp) {
        return timestamp.atOffset(ZoneOffset.UTC);
    }

}
