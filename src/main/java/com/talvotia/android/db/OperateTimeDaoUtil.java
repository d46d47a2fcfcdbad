package com.talvotia.android.db;

import com.talvotia.android.app.App;
import com.talvotia.android.utils.DateUtils;

/**
 * Records one-key sign-in attempts per day; five attempts on one day lock one-key sign-in until
 * the next day.
 */
public class OperateTimeDaoUtil {
    private static final int MAX_PER_DAY = 5;

    private static OperateTimeDataDao dao() {
        return App.getDaoInstant().getOperateTimeDataDao();
    }

    private static String today() {
        return DateUtils.getCurrentTime("yyyy-MM-dd");
    }

    public static void insertTime(OperateTimeData data) {
        dao().insert(data);
    }

    /** Deletes the records of every day but today. */
    public static void byDateDeleteAll() {
        dao().deleteInTx(dao().queryBuilder()
                .where(OperateTimeDataDao.Properties.Date.notEq(today())).list());
    }

    /** True when today already has five or more attempts. */
    public static boolean queryFiveInner() {
        return dao().queryBuilder()
                .where(OperateTimeDataDao.Properties.Date.eq(today())).count() >= MAX_PER_DAY;
    }
}
