package phases

import java.util.Date
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

/**
 * Moon phase, illumination and zodiac sign for a moment, computed from the Moon's and the Sun's
 * ecliptic longitudes with the low-precision series of J. Meeus, "Astronomical Algorithms"
 * (chapters 25 and 47, largest terms only; about 0.02 degrees, a few minutes of time).
 */
class MoonCalculator {

    /**
     * phase is the 0-7 position (0 new moon, 2 first quarter, 4 full moon, 6 last quarter), each
     * covering 45 degrees of elongation; illumination is the lit fraction of the disc, 0 to 1.
     */
    class MoonInfo(val phase: Int, val illumination: Double)

    companion object {
        // Tropical signs of 30 degrees each, counted from the vernal equinox
        private val signs = listOf(
            "aries", "tauro", "geminis", "cancer", "leo", "virgo",
            "libra", "escorpio", "sagitario", "capricornio", "acuario", "piscis"
        )

        /**
         * Stateless: each call takes a Date and builds fresh values.
         */
        fun phaseOf(date: Date): MoonInfo {
            val t = centuries(date)
            val elongation = normalize(moonLongitude(t) - sunLongitude(t))
            // Adding 22.5 centres each of the eight 45-degree slots on its phase, and % 8 folds
            // the top slot into new moon. For example, elongation 180 gives floor(4.5) = 4 (full
            // moon) with illumination (1 - cos 180) / 2 = 1. Elongation 350 gives floor(8.27) = 8,
            // which folds to 0.
            return MoonInfo(floor((elongation + 22.5) / 45).toInt() % 8, (1 - cos(Math.toRadians(elongation))) / 2)
        }

        // The sign key is also the name of the sign's string and drawable
        fun zodiacSignOf(date: Date): String = signs[(normalize(moonLongitude(centuries(date))) / 30).toInt()]

        // Julian centuries since the epoch J2000.0
        private fun centuries(date: Date): Double = (date.time / 86400000.0 + 2440587.5 - 2451545.0) / 36525

        /**
         * Kotlin's % keeps the sign of the dividend, so adding 360 and taking % again gives 0 to
         * under 360. For example, -30 becomes 330.
         */
        private fun normalize(degrees: Double): Double = ((degrees % 360) + 360) % 360

        /**
         * Degrees, not normalized; m is the Sun's mean anomaly. Callers normalize the difference.
         */
        private fun sunLongitude(t: Double): Double {
            val m = Math.toRadians(357.5291092 + 35999.0502909 * t)
            return 280.46646 + 36000.76983 * t + (1.914602 - 0.004817 * t) * sin(m) + 0.019993 * sin(2 * m) + 0.000289 * sin(3 * m)
        }

        /**
         * Degrees, not normalized. l is the mean longitude, d the mean elongation, m the Sun's and
         * mm the Moon's mean anomaly, f the argument of latitude.
         */
        private fun moonLongitude(t: Double): Double {
            val l = 218.3164477 + 481267.88123421 * t
            val d = Math.toRadians(297.8501921 + 445267.1114034 * t)
            val m = Math.toRadians(357.5291092 + 35999.0502909 * t)
            val mm = Math.toRadians(134.9633964 + 477198.8675055 * t)
            val f = Math.toRadians(93.2720950 + 483202.0175233 * t)
            return l + 6.288774 * sin(mm) + 1.274027 * sin(2 * d - mm) + 0.658314 * sin(2 * d) +
                0.213618 * sin(2 * mm) - 0.185116 * sin(m) - 0.114332 * sin(2 * f) +
                0.058793 * sin(2 * d - 2 * mm) + 0.057066 * sin(2 * d - m - mm) + 0.053322 * sin(2 * d + mm) +
                0.045758 * sin(2 * d - m) - 0.040923 * sin(m - mm) - 0.034720 * sin(d) - 0.030383 * sin(m + mm)
        }
    }
}
