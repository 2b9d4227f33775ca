package rock.paper.scissors;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimeRangeRule {
    public CycleRule cycle;
    public String timeEnd;
    public String timeStart;

    /**
     * Missing time fields become empty strings, and a missing "cycle" leaves cycle null.
     */
    public static TimeRangeRule fromJson(JSONObject json) {
        TimeRangeRule timeRangeRule = new TimeRangeRule();
        timeRangeRule.timeStart = json.optString("time_start", "");
        timeRangeRule.timeEnd = json.optString("time_end", "");
        JSONObject cycleObj = json.optJSONObject("cycle");
        if (cycleObj != null) {
            // days is always set, possibly to an empty list, while weekdays is only set when
            // "weekday" has entries.
            CycleRule cycleRule = new CycleRule(6, null);
            ArrayList dayList = new ArrayList();
            JSONArray cycleArr = cycleObj.optJSONArray("day");
            if (cycleArr != null && cycleArr.length() != 0) {
                for (int i = 0; i < cycleArr.length(); i++) {
                    // Non-numeric entries are read by optLong as 0, not skipped.
                    dayList.add(Long.valueOf(cycleArr.optLong(i)));
                }
            }
            cycleRule.days = dayList;
            ArrayList weekdayList = new ArrayList();
            JSONArray weekdayRange = cycleObj.optJSONArray("weekday");
            if (weekdayRange != null && weekdayRange.length() != 0) {
                for (int i = 0; i < weekdayRange.length(); i++) {
                    // Assumes each weekday entry is an object; a non-object entry yields null and
                    // fails on the next line.
                    JSONObject item = weekdayRange.optJSONObject(i);
                    ModCategory timeRange = new ModCategory();
                    timeRange.name = item.optString("type", "");
                    // The parsed "start" value is discarded and never stored.
                    item.optLong("start");
                    ArrayList itemArr = new ArrayList();
                    JSONArray dayRange = item.optJSONArray("exclude");
                    if (dayRange != null && dayRange.length() != 0) {
                        for (int j = 0; j < dayRange.length(); j++) {
                            itemArr.add(Long.valueOf(dayRange.optLong(j)));
                        }
                    }
                    timeRange.items = itemArr;
                    weekdayList.add(timeRange);
                }
                cycleRule.weekdays = weekdayList;
            }
            timeRangeRule.cycle = cycleRule;
        }
        return timeRangeRule;
    }
}
