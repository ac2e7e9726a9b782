/*
 * Reports per-page reading times for one PDF resource. The constructor takes the rid and the list
 * of PdfBean pages, and the observable sends them in a Body with the signed-in uid.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.category.PdfBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 上报 PDF 每页的阅读时长
 */
public class PDFU extends UseCase {
    private String rid;
    private List<PdfBean> pages;

    public PDFU(String rid, List<PdfBean> pages) {
        this.rid = rid;
        // The caller's list is kept as given, not copied, so later changes to it are seen when the
        // body is built.
        this.pages = pages;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().pdfRead(new Body(UserInfo.getUserInfo().getUid(), rid, pages));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("rid")
        String rid;
        @SerializedName("pages")
        List<PdfBean> pages;

        public Body(String uid, String rid, List<PdfBean> pages) {
            this.uid = uid;
            this.rid = rid;
            this.pages = pages;
        }
    }
}
