/*
 * Builds a greenDAO session that covers Medicine, SearchKeyword and User. For each, it copies the
 * DAO config from the given map, sets up an identity scope of the requested type, builds the DAO
 * and registers it under its entity class. The getters return these three DAOs, and clear()
 * empties their caches.
 */
package com.dradazo.cmpp.greendao.gen;

import com.dradazo.cmpp.database.entities.Medicine;
import com.dradazo.cmpp.database.entities.SearchKeyword;
import com.dradazo.cmpp.database.entities.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig medicineDaoConfig;
    private final DaoConfig searchKeywordDaoConfig;
    private final DaoConfig userDaoConfig;

    private final MedicineDao medicineDao;
    private final SearchKeywordDao searchKeywordDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so initIdentityScope changes only this session's copy, not the
        // shared entry in daoConfigMap; a map with no MedicineDao entry makes get return null and
        // this line throw, and the same holds for the two configs below.
        medicineDaoConfig = daoConfigMap.get(MedicineDao.class).clone();
        medicineDaoConfig.initIdentityScope(type);

        searchKeywordDaoConfig = daoConfigMap.get(SearchKeywordDao.class).clone();
        searchKeywordDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        medicineDao = new MedicineDao(medicineDaoConfig, this);
        searchKeywordDao = new SearchKeywordDao(searchKeywordDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering by entity class lets the inherited AbstractDaoSession methods that take an
        // entity object route it to the matching DAO.
        registerDao(Medicine.class, medicineDao);
        registerDao(SearchKeyword.class, searchKeywordDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Drops only the cached entity objects held by each identity scope; database rows are
     * untouched, and later loads read from the database again.
     */
    public void clear() {
        medicineDaoConfig.clearIdentityScope();
        searchKeywordDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public MedicineDao getMedicineDao() {
        return medicineDao;
    }

    public SearchKeywordDao getSearchKeywordDao() {
        return searchKeywordDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
