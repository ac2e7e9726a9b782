/*
 * Looks up a private cloud by enterprise code. The code is posted as the only form field of cloud,
 * with no uid, and the answer's data has the shape of Response.
 */
package mvp.usecase.domain.setting;

import com.google.gson.annotations.SerializedName;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 私有云: finds the private-cloud host of an enterprise code
 */
public class CloudU extends UseCase {
    private String code;

    public CloudU(String code) {
        this.code = code;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // This request goes to whatever base address Net has in force when it runs, not to the
        // host it returns.
        return RestRepository.getInstance().cloud(code);
    }

    /**
     * host is the base address of the private cloud, name the enterprise's name.
     */
    public static class Response {
        @SerializedName("host")
        String host;
        @SerializedName("name")
        String name;

        public String getHost() {
            return host;
        }

        public String getName() {
            return name;
        }
    }
}
