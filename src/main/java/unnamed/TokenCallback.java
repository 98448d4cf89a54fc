package unnamed;

import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.TokensResult;

/**
 * Answer of the list of a validation's photos on the server ({status, msg, data: tokens}).
 */
public abstract class TokenCallback extends RequestCallback<String> {

    public abstract void onResult(boolean success, TokensResult result, String errorMsg);

    @Override
    public void onResponse(boolean isCache, boolean success, String result, String errorMsg) {
        TokensResult tokens = success ? ResponseParser.parseTokens(result) : null;
        if (tokens == null) {
            onResult(false, null, errorMsg);
        } else {
            onResult(tokens.isSuccess(), tokens, tokens.msg);
        }
    }
}
