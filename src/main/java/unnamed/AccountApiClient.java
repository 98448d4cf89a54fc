/*
 * Implements AccountApi by sending each call to a remote service from ServiceRegistry, wrapping
 * the caller's callback in an ApiCallbackAdapter that adds the request headers and the shared
 * error handling. Positions, the first page of trades and the advert product list are also kept in
 * a local MessagePack byte cache under fixed keys. The stored copy goes to onCachedData on the
 * calling thread before the request is sent. A successful reply is written back before
 * super.onSuccess passes it to the caller; positions are written only when their status is valid,
 * and trades only for page 1. For positions, the oldMd5 of the last stored reply is kept in
 * preferences and sent with both loadPositions and syncPositions.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.protocol.models.DeviceInfo;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Date;

import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

public class AccountApiClient implements AccountApi {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void sendSmsCode(String mobile, ApiCallback<Boolean> callback) {
        // The adapter's constructor hands itself to callback through setCallback, so
        // callback.getCallback() then returns this request's callback, which callers can use to
        // cancel it.
        ServiceRegistry.checkCodeService.sendCheckCode(mobile, new ApiCallbackAdapter<Boolean>(callback) {});
    }

    @Override
    public void bindMobile(String code, String openId, String phone, ApiCallback<Boolean> callback) {
        ServiceRegistry.userService.wacAccountBindMobile(code, openId, phone, new ApiCallbackAdapter<Boolean>(callback) {});
    }

    @Override
    public void bindUserAccount(UserAccountModel userAccountModel, DeviceInfo info, ApiCallback<Boolean> callback) {
        ServiceRegistry.userAccountService.bindUserAccount(userAccountModel, info, new ApiCallbackAdapter<Boolean>(callback) {});
    }

    @Override
    public void queryUserAccount(ApiCallback<UserAccountModel> callback) {
        ServiceRegistry.userAccountService.queryUserAccount(new ApiCallbackAdapter<UserAccountModel>(callback) {});
    }

    @Override
    public void uploadSourceToken(UserSourceTokenModel tokensModel, ApiCallback<Boolean> callback) {
        ServiceRegistry.userSourceTokenService.upUserSourceToken(tokensModel, new ApiCallbackAdapter<Boolean>(callback) {});
    }

    @Override
    public void querySourceToken(Integer sourceSystemType, ApiCallback<UserSourceTokenModel> callback) {
        ServiceRegistry.userSourceTokenService.queryUserSourceToken(sourceSystemType, new ApiCallbackAdapter<UserSourceTokenModel>(callback) {});
    }

    @Override
    public void loadPositions(final CachedCallback<UserPositions> cached) {
        // A missing, empty or unreadable entry all make readPositionsCache return null.
        byte[] bytes = PackCache.readBytes("positionList");
        UserProfilePreferences userProfilePreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
        UserPositions cache = readPositionsCache(bytes);
        if (cache != null) {
            cached.onCachedData(cache);
        } else {
            // With no usable cache the stored md5 is cleared, so the request below sends null
            // rather than the md5 of a list that is no longer stored.
            userProfilePreferences.edit().putString("position_list_old_md5", null).commit();
        }

        // Read after the possible clearing above, so oldMd5 is null whenever no cached list was
        // delivered.
        String oldMd5 = userProfilePreferences.getString("position_list_old_md5", null);

        // The overridden onSuccess stores the reply and then calls super.onSuccess, which reaches
        // the caller's onResult; errors pass through the adapter unchanged.
        ServiceRegistry.userPositionService.positionList(oldMd5,
                new ApiCallbackAdapter<UserPositions>(cached){
                    @Override
                    public void onSuccess(UserPositions userPositions) {
                        onPositions(userPositions);
                    }

                    public void onPositions(UserPositions userPositions) {
                        // Caching comes first so a later loadPositions already sees this reply;
                        // saving errors are caught inside savePositionsCache and never stop
                        // delivery.
                        savePositionsCache(userPositions);
                        super.onSuccess(userPositions);
                    }
                });
    }

    /**
     * Only a non-null reply that passes DataStatusChecker.isValid is written; anything else leaves
     * the old bytes and md5 in place.
     */
    private void savePositionsCache(UserPositions userPositions) {
        if (userPositions != null && DataStatusChecker.isValid(userPositions.dataStatus)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            MessagePack msgPack = PackCache.msgPack();
            Packer packer = msgPack.createPacker(baos);

            try {
                packer.write(userPositions);
                UserProfilePreferences userProfilePreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
                // This md5 is what loadPositions and syncPositions send on their next request.
                userProfilePreferences.edit().putString("position_list_old_md5",
                        userPositions.oldMd5).commit();
                PackCache.writeBytes(baos.toByteArray(), "positionList");
            } catch (EOFException e) {
                //end of stream, ignore
            } catch (Exception e) {
                // Any other failure is only printed, and the caller still receives the reply.
                e.printStackTrace();
            } finally {
                IoUtils.close(baos);
                IoUtils.close(packer);
            }
        }
    }

    /**
     * Decodes a stored UserPositions; null or zero-length bytes skip decoding and return null.
     */
    private UserPositions readPositionsCache(byte[] bytes) {
        UserPositions userPositions = null;

        if (bytes != null && bytes.length != 0) {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            MessagePack msgPack = PackCache.msgPack();
            Unpacker unpacker = msgPack.createUnpacker(bais);

            // If the read throws, null is returned, which callers treat as no cache.
            try {
                userPositions = unpacker.read(UserPositions.class);
            } catch (EOFException e) {

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(bais);
                IoUtils.close(unpacker);
            }
        }

        return userPositions;
    }

    @Override
    public void loadTradesList(final Integer firstPage, final CachedCallback<TradesListInfo> cached) {
        // Only page 1 is shown from or saved to the cache; firstPage is unboxed for this
        // comparison, so it must not be null.
        if (firstPage == 1) {
            byte[] bytes = PackCache.readBytes("tradesListInfo");
            TradesListInfo cache = readTradesCache(bytes);
            if (cache != null) {
                cached.onCachedData(cache);
            }
        }

        // No md5 is kept for trades; the page number is the only request argument besides the
        // callback.
        ServiceRegistry.userPositionService.tradesList(firstPage,
                new ApiCallbackAdapter<TradesListInfo>(cached){
                    @Override
                    public void onSuccess(TradesListInfo tradesListInfo) {
                        onTradesInfo(tradesListInfo);
                    }

                    public void onTradesInfo(TradesListInfo tradesListInfo) {
                        // The same page-1 rule, so later pages never overwrite the stored first
                        // page.
                        if (firstPage == 1) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            MessagePack msgPack = PackCache.msgPack();
                            Packer packer = msgPack.createPacker(baos);

                            try {
                                packer.write(tradesListInfo);
                                PackCache.writeBytes(baos.toByteArray(), "tradesListInfo");
                            } catch (EOFException e) {
                                //end of stream, ignore
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                IoUtils.close(baos);
                                IoUtils.close(packer);
                            }
                        }

                        // Delivered even when page 1 could not be cached, since every exception
                        // above is caught.
                        super.onSuccess(tradesListInfo);
                    }
                });
    }

    /**
     * Same decoding as readPositionsCache, but for TradesListInfo under its own key.
     */
    private TradesListInfo readTradesCache(byte[] bytes) {
        TradesListInfo tradesListInfo = null;

        if (bytes != null && bytes.length != 0) {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            MessagePack msgPack = PackCache.msgPack();
            Unpacker unpacker = msgPack.createUnpacker(bais);

            // If the read throws, null is returned, which callers treat as no cache.
            try {
                tradesListInfo = unpacker.read(TradesListInfo.class);
            } catch (EOFException e) {

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(bais);
                IoUtils.close(unpacker);
            }
        }

        return tradesListInfo;
    }

    @Override
    public void syncPositions(ApiCallback<UserPositions> callback) {
        // Unlike loadPositions it neither reads nor clears the byte cache; it sends whatever md5
        // preferences hold, which may be null.
        String md5 = new UserProfilePreferences(FinanceSdk.getAppContext()).getString(
                "position_list_old_md5", null);
        // Replies go through the same savePositionsCache, so a sync also refreshes the stored list
        // and md5.
        ServiceRegistry.userPositionService.positionSync(md5,
                new ApiCallbackAdapter<UserPositions>(callback) {
                    @Override
                    public void onSuccess(UserPositions userPositions) {
                        onPositions(userPositions);
                    }

                    public void onPositions(UserPositions userPositions) {
                        savePositionsCache(userPositions);
                        super.onSuccess(userPositions);
                    }
                });
    }

    @Override
    public void queryRedDot(Date clientServerTime, ApiCallback<RedDotResult> callback) {
        ServiceRegistry.redDotService.redDotQuery(clientServerTime, new ApiCallbackAdapter<RedDotResult>(callback) {});
    }

    @Override
    public void checkPassword(PasswordRequest request, ApiCallback<IMobileResponse> callback) {
        ServiceRegistry.accountService.hasPwd(request, new ApiCallbackAdapter<IMobileResponse>(callback) {});
    }

    @Override
    public void loadAdvertProduct(CachedCallback<AdvertProduct> cached) {
        // This read uses PackCache.readObject under the same key that onProduct writes with a
        // packer.
        AdvertProduct cache = PackCache.readObject(AdvertProduct.class, "otherFinanceList");
        if (cache != null) {
            cached.onCachedData(cache);
        }

        ServiceRegistry.advertProductService.getAdvertProduct(ParamEncoder.getParams(),
                new ApiCallbackAdapter<AdvertProduct>(cached) {
                    @Override
                    public void onSuccess(AdvertProduct advertProduct) {
                        onProduct(advertProduct);
                    }

                    public void onProduct(AdvertProduct product) {
                        // Every successful reply is written, with no status or page check, and is
                        // passed on even if writing fails.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        MessagePack msgPack = PackCache.msgPack();
                        Packer packer = msgPack.createPacker(baos);

                        try {
                            packer.write(product);
                            PackCache.writeBytes(baos.toByteArray(), "otherFinanceList");
                        } catch (EOFException e) {
                            //end of stream, ignore
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.close(baos);
                            IoUtils.close(packer);
                        }

                        super.onSuccess(product);
                    }
                });
    }
}
