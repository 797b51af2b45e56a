/*
 * Turns a shift's meeting and task entries into the list shown on schedule screens. buildTaskList
 * reads a UI config flag from global data: when task details are hidden it merges runs of work
 * entries into T blocks and reduces meals and breaks to M and R entries; otherwise it filters
 * meal, break and rest entries by notice board settings and adds an entry where the shift ends. A
 * lazily created single instance supplies the context for that entry's text.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import app.collections.CollectionUtil;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.commons.ESSDataLookups;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskDao;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;
import com.reflexisinc.reflexisess42.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.List;

public class ShiftTaskBuilder {
    private Context context;

    private ShiftTaskBuilder() {
    }

    public static ShiftTaskBuilder instance;

    /**
     * First use builds the instance bound to the application instance; the second null check
     * inside the class lock stops threads that waited on it from building another.
     */
    public static ShiftTaskBuilder getInstance() {
        if (instance == null) {
            synchronized (ShiftTaskBuilder.class) {
                if (instance == null) {
                    initialize(ESSApplication.getAppInstance());
                }
            }
        }
        return instance;
    }

    private static void initialize(final Context context) {
        if (instance == null) {
            instance = new ShiftTaskBuilder();
        }
        instance.setContext(context);
    }

    /**
     * Reads the ESSUicDao stored under UIC_MAP and returns its hideTaskDetails setting; if the
     * lookup or read throws, the error is logged and false is returned, so details stay visible.
     */
    public boolean isTaskDetailsHidden() {
        try {
            final ESSUicDao essUicDao = (ESSUicDao) ESSGlobalData.getInstance().get(new TypeToken<ESSUicDao>() {
            }.getType(), "UIC_MAP");
            final Map<String, Boolean> uicDetail = essUicDao.getShiftDetailsConfig();
            return ESSDataLookups.getBooleanFromMap(uicDetail, "hideTaskDetails");
        } catch (Exception e) {
            AppLog.error(ShiftTaskBuilder.class.getSimpleName(), e);
        }
        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Always returns a new list; the input must be non-null because both branches iterate it, and
     * activity types compare case-insensitively.
     */
    public List<ESSMeetingTaskDao> buildTaskList(List<ESSMeetingTaskDao> originalTaskList) {
        final ESSApplication appInstance = ESSApplication.getAppInstance();
        List<ESSMeetingTaskDao> taskList = new ArrayList<>();
        // Traced: work at 540 for 60 and at 620 for 30, then B at 650 for 15, then M at 665 for 30
        // give T(540,90), R(650,15), M(665,30); gaps inside a block are not counted, so it can end
        // before its last entry did.
        if (isTaskDetailsHidden()) {
            int startTime = 0;
            int duration = 0;
            for (ESSMeetingTaskDao meetingTaskDao
                    : originalTaskList) {
                // M and L become M entries, B and R become R entries, and any other type joins the
                // running block; an M or R entry first flushes an open block, keeping input order.
                if (!meetingTaskDao.getActivityType().equalsIgnoreCase("M") && !meetingTaskDao.getActivityType().equalsIgnoreCase("L")) {
                    if (!meetingTaskDao.getActivityType().equalsIgnoreCase("B") && !meetingTaskDao.getActivityType().equalsIgnoreCase("R")) {
                        if (duration == 0) {
                            startTime = meetingTaskDao.getStartTime();
                        }

                        duration += meetingTaskDao.getDuration();
                    } else {
                        if (duration != 0) {
                            taskList.add(createTask(startTime, duration, "T"));
                            duration = 0;
                        }
                        taskList.add(createTask(meetingTaskDao.getStartTime(), meetingTaskDao.getDuration(), "R"));
                    }
                } else {
                    if (duration != 0) {
                        taskList.add(createTask(startTime, duration, "T"));
                        duration = 0;
                    }
                    taskList.add(createTask(meetingTaskDao.getStartTime(), meetingTaskDao.getDuration(), "M"));
                }
            }

            if (!CollectionUtil.isEmpty(originalTaskList) && duration != 0) {
                // Add the remaining accumulated task block
                ESSMeetingTaskDao task = new ESSMeetingTaskDao();
                task.setStartTime(startTime);
                task.setDuration(duration);
                task.setActivityType("T");
                taskList.add(task);
            }


        } else {
            // Meal tasks collected here are appended at the end when meal durations are shown
            List<ESSMeetingTaskDao> lunchTaskList = new ArrayList<>();

            for (final ESSMeetingTaskDao task :
                    originalTaskList) {
                // A substring test: single letters m, l, b and r pass, but so would a type such as
                // br, which then fails every check below and is dropped.
                if ("mlbr".contains(task.getActivityType().toLowerCase())) {
                    // B is always kept, M and L only with SHOWMEALBREAK on, and R only with
                    // SHOWRESTPERIOD on.
                    if ((ESSDataLookups.isNoticeBoardEnabled("SHOWMEALBREAK") && (task.getActivityType().equalsIgnoreCase("M") || task.getActivityType().equalsIgnoreCase("L")))
                            || (ESSDataLookups.isNoticeBoardEnabled("SHOWRESTPERIOD") && task.getActivityType().equalsIgnoreCase("R")) || task.getActivityType().equalsIgnoreCase("B")) {
                        // With SHOWMEALDURATION on, kept meal and break entries are held back and
                        // appended after the closing entry rather than staying in time order.
                        if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
                            lunchTaskList.add(task);
                        } else {
                            taskList.add(task);
                        }
                    }

                } else {
                    task.getActivityType().equalsIgnoreCase("U");
                    taskList.add(task);
                }
            }

            if (!CollectionUtil.isEmpty(originalTaskList)) {
                // Add Task after the last shift block
                ESSMeetingTaskDao task = new ESSMeetingTaskDao();
                task.setActivityType(context.getResources().getString(R.string.R_1000000000629));
                // Starts where the last input entry ends, so a last entry at 900 for 60 gives 960;
                // its type text comes from a string resource through the bound context.
                task.setStartTime(originalTaskList.get(originalTaskList.size() - 1).getStartTime() + originalTaskList.get(originalTaskList.size() - 1).getDuration());
                taskList.add(task);
            }

            if (ESSDataLookups.isNoticeBoardEnabled("SHOWMEALDURATION")) {
                taskList.addAll(lunchTaskList);
            }

            // Reached only with an empty input, since any other input adds the closing entry
            // above, so the result is then an empty copy.
            if (CollectionUtil.isEmpty(taskList)) {
                taskList = new ArrayList<>(originalTaskList);
            }
        }

        return taskList;
    }

    private ESSMeetingTaskDao createTask(int startTime, int duration, String activityType) {
        ESSMeetingTaskDao task = new ESSMeetingTaskDao();
        task.setStartTime(startTime);
        task.setDuration(duration);
        task.setActivityType(activityType);

        return task;
    }
}
