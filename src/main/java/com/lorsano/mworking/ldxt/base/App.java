/*
 * Sets up the process-wide stores and libraries once in onCreate, before any screen runs, and
 * keeps the Application in a static field for code that has no Context. Because instance is
 * assigned before the stores and libraries are set up, getInstance() answers during and after
 * onCreate, but returns null before it.
 */
package com.lorsano.mworking.ldxt.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorsano.mworking.ldxt.model.live.MessageEvent;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;

import mvp.model.database.MainDBHelper;
import mvp.model.database.SPHelper;

/**
 * The application: sets up, once per process, what the screens use without a Context of their
 * own — the preferences (usage counters included) and database stores, Fresco's image
 * pipeline, the download engine and the live SDK's message bus — and gives that Context to those
 * who need it through getInstance(). (On a plain JVM, as under Robolectric, Fresco's SoLoader needs
 * SoLoader.setInTestMode() before onCreate; a test Application does that.)
 */
public class App extends Application {

    /**
     * Set in onCreate and never cleared, so it is null only until the Application has been
     * created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPHelper.init(this);
        MainDBHelper.init(this);
        // Java memory and decoders only, so images load where Fresco's native libraries can't.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        FileDownloader.setup(this);
        // For as long as the process lives, the live SDK hands its incoming live messages to the
        // single shared MessageEvent instance.
        ILVLiveManager.getInstance().init(new ILVLiveConfig().setLiveMsgListener(MessageEvent.getInstance()));
    }
}
