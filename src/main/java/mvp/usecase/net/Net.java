/*
 * Decides which server every call goes to and keeps the Retrofit RestRepository in step with it.
 * base() picks the address from the in-memory cloud flag or from SPHelper. repository() rebuilds
 * the repository only when that address changes. The web page helpers put base() in front of their
 * paths.
 */
package mvp.usecase.net;

import mvp.model.database.SPHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Server addresses. The public server's base address is the system property ldxt.server, by
 * default the stand-in server on this machine (stubs/server); changeCloud(true) switches to the
 * private-cloud host that SPHelper stores, changeCloud(false) back.
 */
public class Net {
    /** Default base address: the stand-in server's default port on this machine. */
    static final String DEFAULT_SERVER = "http://127.0.0.1:18360/";

    /** Credit mall web page; the caller appends the uid. */
    public static String JFSC = base() + "webapp/jfsc/index.html?uid=";

    /** Null until read from SPHelper, which keeps the choice across starts. */
    private static Boolean cloud;
    /**
     * The cached repository and the base address it was built for; both change together, inside
     * the synchronized repository().
     */
    private static RestRepository repository;
    private static String repositoryBase;

    /** Attendance statistics web page of the signed-in user. */
    public static String KAOQINTONGJI() {
        return base() + "webapp/kaoqin/index.html?uid=" + SPHelper.getUserInfo().getUid();
    }

    /** Ability radar web page of the signed-in user. */
    public static String LEIDA() {
        return base() + "webapp/leida/index.html?uid=" + SPHelper.getUserInfo().getUid();
    }

    public static void changeCloud(boolean isCloud) {
        cloud = isCloud;
        // JFSC is a stored string, so it must be recomputed here. KAOQINTONGJI and LEIDA call
        // base() each time and need no update.
        JFSC = base() + "webapp/jfsc/index.html?uid=";
    }

    /**
     * The base address in force now, ending in "/".
     */
    static String base() {
        boolean isCloud = cloud != null ? cloud : SPHelper.getIsCloud();
        // The system property is read on every call, so setting it later still takes effect.
        String url = isCloud ? SPHelper.getCloudHost() : System.getProperty("ldxt.server", DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The RestRepository for the base address in force, built anew when that address changed.
     */
    static synchronized RestRepository repository() {
        String base = base();
        // A changed address, e.g. after changeCloud(true), makes the next call build a new
        // Retrofit instance; otherwise the cached one is reused.
        if (repository == null || !base.equals(repositoryBase)) {
            repository = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(HttpClientRes.CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(RestRepository.class);
            repositoryBase = base;
        }
        return repository;
    }
}
