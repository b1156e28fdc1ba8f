/*
 * Sets up one session over a database that holds a DAO for each of three entity types:
 * TblLocationMaster, TblStockProducts and TblCartProducts. The constructor takes a shared map of
 * per-DAO configurations and works on clones of them. It gives each clone the requested identity
 * scope, builds the DAO from it and registers that DAO under its entity class. The getters then
 * hand out these fixed DAO instances, and clear() empties the identity scopes that the constructor
 * set up.
 */
package com.elnemex.greendaodb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tblLocationMasterDaoConfig;
    private final DaoConfig tblStockProductsDaoConfig;
    private final DaoConfig tblCartProductsDaoConfig;

    private final TblLocationMasterDao tblLocationMasterDao;
    private final TblStockProductsDao tblStockProductsDao;
    private final TblCartProductsDao tblCartProductsDao;

    /**
     * The map must hold an entry for each of the three DAO classes; a missing one makes get return
     * null and the clone call throw a NullPointerException. Configs are cloned and scoped before
     * the DAOs are built, because each DAO is created from its finished config. Registration comes
     * last, so the base session can find a DAO by entity class.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        tblLocationMasterDaoConfig = daoConfigMap.get(TblLocationMasterDao.class).clone();
        tblLocationMasterDaoConfig.initIdentityScope(type);

        tblStockProductsDaoConfig = daoConfigMap.get(TblStockProductsDao.class).clone();
        tblStockProductsDaoConfig.initIdentityScope(type);

        tblCartProductsDaoConfig = daoConfigMap.get(TblCartProductsDao.class).clone();
        tblCartProductsDaoConfig.initIdentityScope(type);

        tblLocationMasterDao = new TblLocationMasterDao(tblLocationMasterDaoConfig, this);
        tblStockProductsDao = new TblStockProductsDao(tblStockProductsDaoConfig, this);
        tblCartProductsDao = new TblCartProductsDao(tblCartProductsDaoConfig, this);

        registerDao(TblLocationMaster.class, tblLocationMasterDao);
        registerDao(TblStockProducts.class, tblStockProductsDao);
        registerDao(TblCartProducts.class, tblCartProductsDao);
    }
    
    /**
     * Empties the identity scope of each of the three cloned configs, so entities that were cached
     * by key are read fresh on the next load; the database rows themselves are untouched.
     */
    public void clear() {
        tblLocationMasterDaoConfig.clearIdentityScope();
        tblStockProductsDaoConfig.clearIdentityScope();
        tblCartProductsDaoConfig.clearIdentityScope();
    }

    public TblLocationMasterDao getTblLocationMasterDao() {
        return tblLocationMasterDao;
    }

    public TblStockProductsDao getTblStockProductsDao() {
        return tblStockProductsDao;
    }

    public TblCartProductsDao getTblCartProductsDao() {
        return tblCartProductsDao;
    }

}
