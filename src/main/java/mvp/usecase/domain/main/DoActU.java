/*
 * Uploads a map of user action records for the signed-in user through RestRepository.doAct. setMap
 * must be called before the observable is built, because the map is read only at that point.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import mvp.model.bean.home.DoActStay;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 添加用户行为数据
 */
public class DoActU extends UseCase{

    public static class Body {
        @SerializedName("uid")
        String uid = "";

        @SerializedName("act")
        Map<String, DoActStay> act;

        public Body(String uid, Map<String, DoActStay> act) {
            this.uid = uid;
            this.act = act;
        }
    }

    Map<String, DoActStay> map;

    public void setMap(Map<String, DoActStay> map) {
        this.map = map;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (UserInfo.getUserInfo() != null) {
            return RestRepository.getInstance().doAct(new Body(UserInfo.getUserInfo().getUid(), map));
        } else {
            return null;
        }
    }
}
