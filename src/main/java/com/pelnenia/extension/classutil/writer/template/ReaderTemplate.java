/*
 * Loads the entity, DAO and manager source templates from the classpath once and serves them as
 * strings. The private constructor reads all three resources. The synchronized getIntance creates
 * that single instance on first use. As a result, the first call to any static getter triggers the
 * loading, and later calls return the cached text.
 */
package com.pelnenia.extension.classutil.writer.template;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 读取源代码模板
 */
public class ReaderTemplate {

    private static ReaderTemplate instance;
    private String entityTemplate = null;
    private String daoTemplate = null;
    private String managerTemplate = null;

    private ReaderTemplate() {
        readerEntityTemplate();
        readerDaoTemplate();
        readerManagerTemplate();
    }

    /**
     * Synchronized so that concurrent first callers cannot each build an instance and read the
     * resources twice.
     */
    public static synchronized ReaderTemplate getIntance() {
        if (instance == null) {
            instance = new ReaderTemplate();
        }
        return instance;
    }

    public static String getEntityTemplate() {
        return getIntance().entityTemplate;
    }

    public static String getDaoTemplate() {
        return getIntance().daoTemplate;
    }

    public static String getManagerTemplate() {
        return getIntance().managerTemplate;
    }

    private void readerEntityTemplate() {
        InputStream in = getClass().getResourceAsStream("/source/entity.template");
        try {
            // IOUtils.toString decodes with the platform default charset. Here and in the two
            // readers below, an IOException prints its stack trace and leaves the template field
            // null.
            this.entityTemplate = IOUtils.toString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readerDaoTemplate() {
        InputStream in = getClass().getResourceAsStream("/source/dao.template");
        try {
            this.daoTemplate = IOUtils.toString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readerManagerTemplate() {
        InputStream in = getClass().getResourceAsStream("/source/manager.template");
        try {
            this.managerTemplate = IOUtils.toString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
