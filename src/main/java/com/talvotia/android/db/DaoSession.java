/*
 * Holds one DAO for each entity type, bound to one database and one identity scope. The
 * constructor clones each config from DaoMaster's shared map and sets up its own identity scope on
 * the clone. Each clone goes into a new DAO, which is then registered under its entity class so
 * the generic session methods can find it. clear() empties every cache but leaves the database
 * untouched.
 */
package com.talvotia.android.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone and holds its identity-scope cache for one table.
     */
    private final DaoConfig loginMyLikeDaoConfig;
    private final DaoConfig myCollectDaoConfig;
    private final DaoConfig myHistoryDaoConfig;
    private final DaoConfig myLikeDaoConfig;
    private final DaoConfig operateTimeDataDaoConfig;
    private final DaoConfig topLikeDataDaoConfig;
    private final DaoConfig zanCommentDaoConfig;
    private final DaoConfig zanDetailDaoConfig;

    /**
     * Built once per session; each getter returns the same instance every time.
     */
    private final LoginMyLikeDao loginMyLikeDao;
    private final MyCollectDao myCollectDao;
    private final MyHistoryDao myHistoryDao;
    private final MyLikeDao myLikeDao;
    private final OperateTimeDataDao operateTimeDataDao;
    private final TopLikeDataDao topLikeDataDao;
    private final ZanCommentDao zanCommentDao;
    private final ZanDetailDao zanDetailDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before the scope is set, so the master's shared config stays clean
        // and every session gets a separate cache. A class missing from the map gives null, and
        // the clone() call then throws a NullPointerException.
        loginMyLikeDaoConfig = daoConfigMap.get(LoginMyLikeDao.class).clone();
        loginMyLikeDaoConfig.initIdentityScope(type);

        myCollectDaoConfig = daoConfigMap.get(MyCollectDao.class).clone();
        myCollectDaoConfig.initIdentityScope(type);

        myHistoryDaoConfig = daoConfigMap.get(MyHistoryDao.class).clone();
        myHistoryDaoConfig.initIdentityScope(type);

        myLikeDaoConfig = daoConfigMap.get(MyLikeDao.class).clone();
        myLikeDaoConfig.initIdentityScope(type);

        operateTimeDataDaoConfig = daoConfigMap.get(OperateTimeDataDao.class).clone();
        operateTimeDataDaoConfig.initIdentityScope(type);

        topLikeDataDaoConfig = daoConfigMap.get(TopLikeDataDao.class).clone();
        topLikeDataDaoConfig.initIdentityScope(type);

        zanCommentDaoConfig = daoConfigMap.get(ZanCommentDao.class).clone();
        zanCommentDaoConfig.initIdentityScope(type);

        zanDetailDaoConfig = daoConfigMap.get(ZanDetailDao.class).clone();
        zanDetailDaoConfig.initIdentityScope(type);

        // Each DAO needs its initialised config, so the DAOs are built after the configs; passing
        // this ties each DAO to the session.
        loginMyLikeDao = new LoginMyLikeDao(loginMyLikeDaoConfig, this);
        myCollectDao = new MyCollectDao(myCollectDaoConfig, this);
        myHistoryDao = new MyHistoryDao(myHistoryDaoConfig, this);
        myLikeDao = new MyLikeDao(myLikeDaoConfig, this);
        operateTimeDataDao = new OperateTimeDataDao(operateTimeDataDaoConfig, this);
        topLikeDataDao = new TopLikeDataDao(topLikeDataDaoConfig, this);
        zanCommentDao = new ZanCommentDao(zanCommentDaoConfig, this);
        zanDetailDao = new ZanDetailDao(zanDetailDaoConfig, this);

        // Maps entity class to DAO for the generic session methods; e.g. insert on a MyLike object
        // goes to myLikeDao.
        registerDao(LoginMyLike.class, loginMyLikeDao);
        registerDao(MyCollect.class, myCollectDao);
        registerDao(MyHistory.class, myHistoryDao);
        registerDao(MyLike.class, myLikeDao);
        registerDao(OperateTimeData.class, operateTimeDataDao);
        registerDao(TopLikeData.class, topLikeDataDao);
        registerDao(ZanComment.class, zanCommentDao);
        registerDao(ZanDetail.class, zanDetailDao);
    }
    
    /**
     * Only cached objects are dropped; the next load reads each row again from the database.
     */
    public void clear() {
        loginMyLikeDaoConfig.clearIdentityScope();
        myCollectDaoConfig.clearIdentityScope();
        myHistoryDaoConfig.clearIdentityScope();
        myLikeDaoConfig.clearIdentityScope();
        operateTimeDataDaoConfig.clearIdentityScope();
        topLikeDataDaoConfig.clearIdentityScope();
        zanCommentDaoConfig.clearIdentityScope();
        zanDetailDaoConfig.clearIdentityScope();
    }

    public LoginMyLikeDao getLoginMyLikeDao() {
        return loginMyLikeDao;
    }

    public MyCollectDao getMyCollectDao() {
        return myCollectDao;
    }

    public MyHistoryDao getMyHistoryDao() {
        return myHistoryDao;
    }

    public MyLikeDao getMyLikeDao() {
        return myLikeDao;
    }

    public OperateTimeDataDao getOperateTimeDataDao() {
        return operateTimeDataDao;
    }

    public TopLikeDataDao getTopLikeDataDao() {
        return topLikeDataDao;
    }

    public ZanCommentDao getZanCommentDao() {
        return zanCommentDao;
    }

    public ZanDetailDao getZanDetailDao() {
        return zanDetailDao;
    }

}
