/*
 * Builds a time range rule from a JSON object, with start and end time strings and an optional
 * cycle. The cycle holds day numbers and weekday entries, and each weekday entry has a type name
 * and excluded day numbers. Missing keys become empty strings or lists rather than errors. Without
 * a cycle object, the cycle field stays null.
 */
package rock.paper.scissors;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimeRangeRule {
    public CycleRule cycle;
    public String timeEnd;
    public String timeStart;

    public static TimeRangeRule fromJson(JSONObject json) {
        TimeRangeRule timeRangeRule = new TimeRangeRule();
        timeRangeRule.timeStart = json.optString("time_start", "");
        // Absent times become empty strings rather than null.
        timeRangeRule.timeEnd = json.optString("time_end", "");
        JSONObject cycleObj = json.optJSONObject("cycle");
        if (cycleObj != null) {
            // Weekdays are assigned only when a non-empty weekday array exists; otherwise the
            // cycle keeps whatever this constructor set.
            CycleRule cycleRule = new CycleRule(6, null);
            ArrayList dayList = new ArrayList();
            JSONArray dayArr = cycleObj.optJSONArray("day");
            if (dayArr != null && dayArr.length() != 0) {
                for (int i = 0; i < dayArr.length(); i++) {
                    // optLong yields 0 for a non-numeric entry, so the day array [3, "x"] gives
                    // the days [3, 0].
                    dayList.add(Long.valueOf(dayArr.optLong(i)));
                }
            }
            cycleRule.days = dayList;
            ArrayList weekdayList = new ArrayList();
            JSONArray weekdayArr = cycleObj.optJSONArray("weekday");
            if (weekdayArr != null && weekdayArr.length() != 0) {
                for (int i = 0; i < weekdayArr.length(); i++) {
                    JSONObject item = weekdayArr.optJSONObject(i);
                    ModCategory weekday = new ModCategory();
                    weekday.name = item.optString("type", "");
                    item.optLong("start");
                    ArrayList excludedDays = new ArrayList();
                    JSONArray excludeArr = item.optJSONArray("exclude");
                    if (excludeArr != null && excludeArr.length() != 0) {
                        for (int j = 0; j < excludeArr.length(); j++) {
                            excludedDays.add(Long.valueOf(excludeArr.optLong(j)));
                        }
                    }
                    // An absent or empty exclude array leaves this entry's items as an empty list.
                    weekday.items = excludedDays;
                    weekdayList.add(weekday);
                }
                cycleRule.weekdays = weekdayList;
            }
            timeRangeRule.cycle = cycleRule;
        }
        return timeRangeRule;
    }
}
