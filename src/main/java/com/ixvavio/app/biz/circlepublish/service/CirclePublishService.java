/*
 * Runs publish jobs in a started service, one at a time, on a single background HandlerThread,
 * with the job kind chosen by the Intent action. The static helpers pack the caller's fields into
 * an Intent and start the service. onStartCommand counts the start in addTask and posts the intent
 * with its startId to ServiceHandler, which calls handleIntent once per message. handleIntent
 * unpacks the extras, turns Uris into path strings, builds a PublishRequest and runs a
 * PublishRunnable or CommentRunnable, passing this service as the listener. Through that listener
 * a job registers its status by id, reads and writes drafts in DraftStore, broadcasts failures and
 * closes its start with finishTask. When the count of open starts reaches zero, the service stops
 * itself.
 */
package com.ixvavio.app.biz.circlepublish.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.ixvavio.app.biz.circlepublish.CirclePublishArticalBean;
import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;
import com.ixvavio.app.utils.UriUtils;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CirclePublishService extends Service implements PublishContract.PublishListener {
    private static final String EXTRA_REPLY_ID = "com.ixvavio.app.improve.circle.service.extra.REPLYID";
    private static final String EXTRA_ARTICLE_ID = "com.ixvavio.app.improve.circle.service.extra.ARTICLEID";
    private static final String EXTRA_TO_PARTY_ID = "com.ixvavio.app.improve.circle.service.extra.EXTRA_TO_PARTYID";
    private static final String EXTRA_AUDIO_LENGTH = "com.ixvavio.app.improve.circle.service.extra.AUDIO_LENGTH";
    private static final String EXTRA_ORGANIZATION_ID = "com.ixvavio.app.improve.circle.service.extra.orginizationID";

    /**
     * Key of the String[] of draft ids carried by the ACTION_SEARCH_FAILED broadcast that
     * broadcastSearchFailed sends.
     */
    public static final String EXTRA_IDS = "com.ixvavio.app.improve.circle.service.extra.IDS";

    /**
     * Key of the result string carried by the ACTION_PUBLISH_FAILED broadcast that
     * notifyPublishFailed sends.
     */
    public static final String EXTRA_RESULT = "com.ixvavio.app.improve.circle.service.extra.RESULT";

    private static final String EXTRA_ID = "com.ixvavio.app.improve.circle.service.extra.ID";

    private static final String EXTRA_ARTICLE_BEAN = "com.ixvavio.app.improve.circle.service.extra.CirclePublishArticalBean";

    private static final String ACTION_AFFAIRS = "com.ixvavio.app.improve.circle.service.action.AFFAIRS";

    private static final String ACTION_RECRUITMENT = "com.ixvavio.app.improve.circle.service.action.RECURITMENT";
    private static final String EXTRA_CONTACTS = "com.ixvavio.app.improve.circle.service.extra.CONTACTS";
    private static final String EXTRA_TEL = "com.ixvavio.app.improve.circle.service.extra.TEL";
    private static final String EXTRA_ADDRESS = "com.ixvavio.app.improve.circle.service.extra.ADDRESS";
    private static final String EXTRA_IS_SUBJECT = "com.ixvavio.app.improve.circle.service.extra.ISCUBJECT";


    private static final String ACTION_PUBLISH = "com.ixvavio.app.improve.circle.service.action.PUBLISH";
    private static final String ACTION_PUBLISH_VIDEO = "com.ixvavio.app.improve.circle.service.action.PUBLISH_VIDEO";
    private static final String ACTION_SHORT_VIDEO = "com.ixvavio.app.improve.circle.service.action.ACTION_SHORT_VIDEO";

    private static final String ACTION_COMMENT = "com.ixvavio.app.improve.circle.service.action.COMMENT";

    private static final String EXTRA_CONTENT = "com.ixvavio.app.improve.circle.service.extra.CONTENT";
    private static final String EXTRA_TITLE = "com.ixvavio.app.improve.circle.service.extra.TITLE";
    private static final String EXTRA_TYPE = "com.ixvavio.app.improve.circle.service.extra.TYPE";

    private static final String EXTRA_IMAGES = "com.ixvavio.app.improve.circle.service.extra.IMAGES";
    private static final String EXTRA_AUDIO = "com.ixvavio.app.improve.circle.service.extra.AUDIO";
    private static final String EXTRA_ADDRESS_BEAN = "com.ixvavio.app.improve.circle.service.extra.ADRESS";

    /**
     * Used in two ways: as the action that startSearchFailed sends to this service, and as the
     * action of the broadcast that answers it with draft ids.
     */
    public static final String ACTION_SEARCH_FAILED = "com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED";
    public static final String ACTION_PUBLISH_FAILED = "com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED";

    private static final String TAG = CirclePublishService.class.getName();
    /**
     * Status objects of jobs, keyed by publish id. putCallback keeps the first one for each id and
     * finishTask drops it, so broadcastSearchFailed can tell drafts with a registered job from the
     * rest.
     */
    private Map<String, PublishContract.PublishStatus> callbacks = new ArrayMap<>();

    /**
     * With a null bean the intent carries no article extra, and handleIntent then only closes the
     * start without publishing anything.
     */
    public static void publishVideo(Context context, CirclePublishArticalBean bean) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_PUBLISH_VIDEO);

        if (bean != null) {
            intent.putExtra(EXTRA_ARTICLE_BEAN, bean);
        }

        context.startService(intent);
    }

    /**
     * Both are set in onCreate. Every start is posted to this looper, so handleIntent calls run
     * one after another in arrival order.
     */
    private volatile Looper looper;
    private volatile ServiceHandler handler;

    /**
     * The number of open starts and the newest start id seen; both change only inside
     * synchronized(this) in addTask and removeTask.
     */
    private int taskCount;
    private int lastStartId;

    /**
     * Images travel as a Uri[] because Intent takes Parcelable arrays, not lists. A null or empty
     * list adds no extra, which handleIntent reads back as null images. The organization id is put
     * as a String here and read with getStringExtra for this action, so both sides must keep that
     * type.
     */
    public static void publish(String id, Context context, String content, List<Uri> uris, Uri audio, int duration, Adress5LevelBean bean, String orginizationID) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_PUBLISH);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORGANIZATION_ID, orginizationID);
        intent.putExtra(EXTRA_CONTENT, content);
        if (uris != null && uris.size() > 0) {
            Uri[] arrays = new Uri[uris.size()];
            uris.toArray(arrays);
            intent.putExtra(EXTRA_IMAGES, arrays);
        }
        // The duration is stored only together with an audio Uri. Without one, handleIntent uses
        // an empty audio path and a duration of 0.
        if (audio != null) {
            intent.putExtra(EXTRA_AUDIO, audio);
            intent.putExtra(EXTRA_AUDIO_LENGTH, duration);
        }
        if (bean != null) {
            intent.putExtra(EXTRA_ADDRESS_BEAN, bean);
        }
        context.startService(intent);
    }

    /**
     * Builds the same ACTION_PUBLISH intent as publish and starts the service the same way. Jobs
     * queue up because the service runs them on its single handler thread.
     */
    public static void enqueuePublish(String id, Context context, String content, List<Uri> uris, Uri audio, int duration, Adress5LevelBean bean, String orginizationID) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_PUBLISH);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORGANIZATION_ID, orginizationID);
        intent.putExtra(EXTRA_CONTENT, content);
        if (uris != null && uris.size() > 0) {
            Uri[] arrays = new Uri[uris.size()];
            uris.toArray(arrays);
            intent.putExtra(EXTRA_IMAGES, arrays);
        }
        if (audio != null) {
            intent.putExtra(EXTRA_AUDIO, audio);
            intent.putExtra(EXTRA_AUDIO_LENGTH, duration);
        }
        if (bean != null) {
            intent.putExtra(EXTRA_ADDRESS_BEAN, bean);
        }
        context.startService(intent);
    }

    /**
     * Same as publishVideo but with ACTION_SHORT_VIDEO, which handleIntent routes to
     * runShortVideoPublish with the tag SHORT_VIDEO and the value N.
     */
    public static void publishShortVideo(Context context, CirclePublishArticalBean bean) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_SHORT_VIDEO);

        if (bean != null) {
            intent.putExtra(EXTRA_ARTICLE_BEAN, bean);
        }

        context.startService(intent);
    }

    /**
     * True while addTask is running on the caller's thread. Example: the handler thread drops the
     * count from 1 to 0 while a new onStartCommand waits for the lock in addTask. Because adding
     * is true, stopSelf is skipped, and the new start then raises the count to 1.
     */
    private volatile boolean adding = false;

    /**
     * Called on the main thread from onStartCommand before the message is posted, so a start is
     * counted before its job can lower the count.
     */
    private void addTask(int startId) {
        adding = true;
        synchronized (this) {
            taskCount++;
            lastStartId = startId;
            LogUtils.log("addTask:" + startId + " count:" + taskCount);
        }

        adding = false;
    }

    /**
     * stopSelf(lastStartId) stops the service only if no later start has been delivered, so a start
     * that has not yet reached addTask keeps the service alive. Every start must reach this method
     * exactly once.
     */
    private void removeTask(int startId) {
        synchronized (this) {
            taskCount--;
            LogUtils.log("removeTask:" + startId + " count:" + taskCount + " doAdd:" + adding);
            // Example: starts 4 and 5 arrive, giving a count of 2 and lastStartId 5. Finishing 4
            // leaves 1 and does not stop the service; finishing 5 leaves 0 and calls stopSelf(5).
            if (taskCount == 0 && !adding) {
                stopSelf(lastStartId);
            }
        }
    }

    /**
     * The organization id is a long here, and handleIntent reads it with getLongExtra and a
     * default of -1, so a value of any other type would read as -1. A null context starts nothing,
     * so no task is opened.
     */
    public static void publishAffairs(String id, long orginizationID, String title, String content, String type, List<Uri> uris, Uri audio, int duration, Context context) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_AFFAIRS);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORGANIZATION_ID, orginizationID);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CONTENT, content);
        if (uris != null && uris.size() > 0) {
            Uri[] arrays = new Uri[uris.size()];
            uris.toArray(arrays);
            intent.putExtra(EXTRA_IMAGES, arrays);
        }
        if (audio != null) {
            intent.putExtra(EXTRA_AUDIO, audio);
            intent.putExtra(EXTRA_AUDIO_LENGTH, duration);
        }
        if (context != null) {
            context.startService(intent);
        }
    }

    @Override
    public void notifyPublishFailed(String result) {
        // An implicit broadcast carrying the result string. Receivers registered through
        // registerResultReceiver for this action receive it.
        Intent intent = new Intent(ACTION_PUBLISH_FAILED);
        intent.putExtra(EXTRA_RESULT, result);
        sendBroadcast(intent);
    }

    /**
     * The ex argument travels under EXTRA_TYPE and comes back as type in runRecruitmentPublish.
     * This action carries no audio.
     */
    public static void publishRecruitment(String id, String contacts, String tel, String content, String isSubject, List<Uri> uris, String ex, Context context, Adress5LevelBean bean) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_RECRUITMENT);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CONTACTS, contacts);
        intent.putExtra(EXTRA_TEL, tel);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_IS_SUBJECT, isSubject);
        intent.putExtra(EXTRA_TYPE, ex);
        if (bean != null) {
            intent.putExtra(EXTRA_ADDRESS_BEAN, bean);
        }
        if (uris != null && uris.size() > 0) {
            Uri[] arrays = new Uri[uris.size()];
            uris.toArray(arrays);
            intent.putExtra(EXTRA_IMAGES, arrays);
        }
        if (context != null) {
            context.startService(intent);
        }
    }

    /**
     * replyId, articleId and toPartyId are boxed Longs, so putExtra stores them as Serializable
     * values. handleIntent reads them with getLongExtra and a default of 0, which also turns a
     * null argument into 0.
     */
    public static void publishComment(String id, Context context, String content,
                                      Uri audio, int duration, Long replyId, Long articleId, Long toPartyId) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_COMMENT);

        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_REPLY_ID, replyId);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_TO_PARTY_ID, toPartyId);
        if (audio != null) {
            intent.putExtra(EXTRA_AUDIO, audio);
            intent.putExtra(EXTRA_AUDIO_LENGTH, duration);
        }

        context.startService(intent);
    }

    /**
     * The service is only started, never bound, so binding returns no interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.log("onCreate");

        // One background thread per service instance. Its looper delivers every start to
        // handleIntent in the order it arrived.
        HandlerThread thread = new HandlerThread(CirclePublishService.class.getSimpleName());
        thread.start();
        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the handler thread. Messages still queued at this point are dropped and never reach
        // handleIntent.
        looper.quit();

        LogUtils.log("onDestroy");
    }

    /**
     * Runs on the handler thread. Each branch either passes startId to a runnable, which gets this
     * service as its listener and can close the start through finishTask, or calls removeTask
     * itself.
     */
    private void handleIntent(Intent intent, int startId) {
        // A null intent runs nothing and only closes its task.
        if (intent != null) {
            String action = intent.getAction();

            LogUtils.log("onHandleIntent:" + startId);
            LogUtils.log(action);
            if (ACTION_PUBLISH.equals(action)) {
                String id = intent.getStringExtra(EXTRA_ID);
                String orginizationID = intent.getStringExtra(EXTRA_ORGANIZATION_ID);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                Parcelable[] parcelables = intent.getParcelableArrayExtra(EXTRA_IMAGES);
                Adress5LevelBean adress5LevelBean = (Adress5LevelBean) intent.getSerializableExtra(EXTRA_ADDRESS_BEAN);
                String[] images = null;
                // Only the path of each image Uri is passed on. An absent or empty array leaves
                // images null.
                if (parcelables != null && parcelables.length > 0) {
                    images = new String[parcelables.length];
                    for (int i = 0; i < parcelables.length; i++) {
                        Uri uri = (Uri) parcelables[i];
                        images[i] = uri.getPath();
                    }
                }

                // Defaults used when no audio was sent: an empty path and a duration of 0.
                String audio = "";
                int duration = 0;
                Uri uri = intent.getParcelableExtra(EXTRA_AUDIO);
                if (uri != null) {
                    audio = uri.getPath();
                    duration = intent.getIntExtra(EXTRA_AUDIO_LENGTH, 0);
                }

                runPublish(id, content, images, audio, duration, startId, adress5LevelBean, orginizationID);
            } else if (ACTION_COMMENT.equals(action)) {
                String id = intent.getStringExtra(EXTRA_ID);
                String content = intent.getStringExtra(EXTRA_CONTENT);

                String audio = "";
                int duration = 0;
                Uri uri = intent.getParcelableExtra(EXTRA_AUDIO);
                if (uri != null) {
                    audio = uri.getPath();
                    duration = intent.getIntExtra(EXTRA_AUDIO_LENGTH, 0);
                }

                // Ids that are missing or were put as null read as 0.
                runCommentPublish(id, content, audio, duration, startId, intent.getLongExtra(EXTRA_REPLY_ID, 0), intent.getLongExtra(EXTRA_ARTICLE_ID, 0), intent.getLongExtra(EXTRA_TO_PARTY_ID, 0));
            } else if (ACTION_AFFAIRS.equals(action)) {
                String id = intent.getStringExtra(EXTRA_ID);
                // Reads -1 when the extra is absent or is not a long.
                long orginizationID = intent.getLongExtra(EXTRA_ORGANIZATION_ID, -1);

                String title = intent.getStringExtra(EXTRA_TITLE);
                String type = intent.getStringExtra(EXTRA_TYPE);
                String content = intent.getStringExtra(EXTRA_CONTENT);

                Parcelable[] parcelables = intent.getParcelableArrayExtra(EXTRA_IMAGES);
                String[] images = null;
                if (parcelables != null && parcelables.length > 0) {
                    images = new String[parcelables.length];
                    for (int i = 0; i < parcelables.length; i++) {
                        Uri uri = (Uri) parcelables[i];
                        images[i] = uri.getPath();
                    }
                }

                String audio = "";
                int duration = 0;
                Uri uri = intent.getParcelableExtra(EXTRA_AUDIO);
                if (uri != null) {
                    audio = uri.getPath();
                    duration = intent.getIntExtra(EXTRA_AUDIO_LENGTH, 0);
                }

                runAffairsPublish(id, title, type, content, images, audio, duration, startId, orginizationID);
            } else if (ACTION_RECRUITMENT.equals(action)) {
                String id = intent.getStringExtra(EXTRA_ID);
                Adress5LevelBean adress5LevelBean = (Adress5LevelBean) intent.getSerializableExtra(EXTRA_ADDRESS_BEAN);
                String contacts = intent.getStringExtra(EXTRA_CONTACTS);
                String tel = intent.getStringExtra(EXTRA_TEL);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                String isSubject = intent.getStringExtra(EXTRA_IS_SUBJECT);
                String type = intent.getStringExtra(EXTRA_TYPE);
                Parcelable[] parcelables = intent.getParcelableArrayExtra(EXTRA_IMAGES);
                String[] images = null;
                if (parcelables != null && parcelables.length > 0) {
                    images = new String[parcelables.length];
                    for (int i = 0; i < parcelables.length; i++) {
                        Uri uri = (Uri) parcelables[i];
                        images[i] = uri.getPath();
                    }
                }
                runRecruitmentPublish(id, contacts, tel, content, isSubject, images, type, startId, adress5LevelBean);
            } else if (ACTION_PUBLISH_VIDEO.equals(action) || ACTION_SHORT_VIDEO.equals(action)) {
                CirclePublishArticalBean bean = intent.getParcelableExtra(EXTRA_ARTICLE_BEAN);
                // Without a bean nothing can be published, so the start is closed here and the
                // method returns before the shared code below.
                if (bean == null) {
                    removeTask(startId);
                    return;
                }

                //make images and videouri
                List<Uri> uris = bean.getImages();
                if (uris != null && uris.size() > 0) {
                    Uri[] arrays = new Uri[uris.size()];
                    uris.toArray(arrays);
                }
                // Image Uris become path strings stored with setKeywords. Null or empty images
                // leave that field null.
                String[] images = null;
                if (uris != null && uris.size() > 0) {
                    images = new String[uris.size()];
                    for (int i = 0; i < uris.size(); i++) {
                        images[i] = uris.get(i).getPath();
                    }
                }
                bean.setKeywords(images);

                Uri uriVideo = bean.getVideoUri();
                // An absent video Uri gives an empty string rather than null.
                bean.setTopicName(uriVideo != null ? uriVideo.getPath() : "");

                if (ACTION_SHORT_VIDEO.equals(action)) {
                    runShortVideoPublish(startId, bean, "SHORT_VIDEO", "N");
                } else {
                    runPublishBean(startId, bean);
                }
            } else if (ACTION_SEARCH_FAILED.equals(action)) {
                broadcastSearchFailed();
                removeTask(startId);
            } else {
                removeTask(startId);
            }
        } else {
            removeTask(startId);
        }
    }

    /**
     * Loads every stored draft and collects the ids that have no entry in callbacks. Example:
     * drafts a, b and c, with a job registered for b, give a broadcast listing a and c. Returns
     * true only when such a broadcast was sent; with no drafts, or with every draft registered, it
     * returns false.
     */
    private boolean broadcastSearchFailed() {
        List<PublishRequest> requests = DraftStore.loadAll(getApplicationContext());

        if (requests != null && requests.size() != 0) {
            Map<String, PublishContract.PublishStatus> callbacks = this.callbacks;
            List<String> ids = new ArrayList<>();
            for (PublishRequest request : requests) {
                if (!callbacks.containsKey(request.getId())) {
                    ids.add(request.getId());
                }
            }

            if (ids.size() > 0) {
                Intent intent = new Intent(ACTION_SEARCH_FAILED);
                intent.putExtra(EXTRA_IDS, (String[]) UriUtils.toArray(ids, String.class));

                sendBroadcast(intent);

                return true;
            }
        }
        return false;
    }

    /**
     * The runnable is run here on the handler thread, so the next queued start waits until run
     * returns.
     */
    private void runPublish(String id, String content, String[] images, String audio, int duration, int startId, Adress5LevelBean bean, String orginizationID) {
        PublishRequest request = new PublishRequest(id, content, images, audio, duration, bean);

        PublishRunnable runnable = new PublishRunnable(request, this, startId, orginizationID);
        runnable.run();
    }

    /**
     * Built from the article bean alone, so no organization id is passed for this kind.
     */
    private void runPublishBean(int startId, CirclePublishArticalBean articalBean) {
        PublishRequest request = new PublishRequest(articalBean);

        PublishRunnable runnable = new PublishRunnable(request, this, startId);
        runnable.run();
    }

    /**
     * tag and noTitleVal are passed to PublishRequest as given; handleIntent supplies SHORT_VIDEO
     * and N.
     */
    private void runShortVideoPublish(int startId, CirclePublishArticalBean articalBean, String tag, String noTitleVal) {
        PublishRequest request = new PublishRequest(articalBean, tag, noTitleVal);

        PublishRunnable runnable = new PublishRunnable(request, this, startId);
        runnable.run();
    }

    private void runAffairsPublish(String id, String title, String type, String content, String[] images, String audio, int duration, int startId, long orginizationID) {
        PublishRequest request = new PublishRequest(id, title, type, content, images, audio, duration);

        PublishRunnable runnable = new PublishRunnable(request, this, startId, orginizationID);
        runnable.run();
    }

    private void runRecruitmentPublish(String id, String contacts, String tel, String content, String isSubject, String[] images, String type, int startId, Adress5LevelBean bean) {
        PublishRequest request = new PublishRequest(id, contacts, tel, content, isSubject, images, type, bean);

        PublishRunnable runnable = new PublishRunnable(request, this, startId);
        runnable.run();
    }

    /**
     * Comments use CommentRunnable instead of PublishRunnable, with the same listener and startId.
     */
    private void runCommentPublish(String id, String content, String audio, int duration, int startId, Long replyId, Long articlenId, Long toPartyId) {
        PublishRequest request = new PublishRequest(id, content, audio, duration, replyId, articlenId, toPartyId);

        CommentRunnable runnable = new CommentRunnable(request, this, startId);
        runnable.run();
    }

    /**
     * Registers a receiver of this service's result broadcasts. It is not exported, so only this
     * app's own broadcasts reach it.
     */
    public static void registerResultReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Asks the service, running or newly started, to broadcast the ids of drafts that have no
     * registered job. The reply arrives as an ACTION_SEARCH_FAILED broadcast.
     */
    public static void startSearchFailed(Context context) {
        Intent intent = new Intent(context, CirclePublishService.class);
        intent.setAction(ACTION_SEARCH_FAILED);

        context.startService(intent);
    }

    /**
     * A second callback for an id that is already present is ignored, so the first one stays until
     * finishTask removes it.
     */
    @Override
    public void putCallback(String id, PublishContract.PublishStatus callback) {
        if (!callbacks.containsKey(id)) {
            callbacks.put(id, callback);
        }
    }

    /**
     * Removing the id first means a later search no longer counts this job as registered.
     * removeTask then closes the start and may stop the service.
     */
    @Override
    public void finishTask(String id, int startId) {
        if (callbacks.containsKey(id)) {
            callbacks.remove(id);
        }
        removeTask(startId);
    }

    /**
     * A null request deletes the stored draft for the id instead of saving one.
     */
    @Override
    public void saveDraft(String id, PublishRequest request) {

        if (request == null) {
            DraftStore.remove(getApplicationContext(), id);
        } else {
            DraftStore.save(getApplicationContext(), id, request);
        }
    }

    @Override
    public void removeAudioFile(PublishRequest request) {
        //删除音频文件
        LogUtils.log("removeAudioFile:  =  " + FileUtils.delete(request.getAudioPath()));
    }

    /**
     * Returns the draft for the id in the String form that DraftStore keeps.
     */
    @Override
    public String loadDraft(String id) {
        return DraftStore.load(getApplicationContext(), id);
    }

    /**
     * Receives one message per start, with the intent in obj and the startId in arg1.
     */
    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleIntent((Intent) msg.obj, msg.arg1);

            Intent intent = (Intent) msg.obj;
        }
    }

    /**
     * Counts the start before posting it, so the job cannot finish and bring the count to zero
     * before it is counted. The base implementation asks for a sticky restart, after which the
     * system may deliver a null intent; handleIntent only closes that start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        addTask(startId);

        Message message = handler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        handler.sendMessage(message);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onProgress(int eventID) {

    }

    @Override
    public void onEvent(int id, String flowId, boolean isSuccess, boolean needDraft, int actionType, Object... args) {

    }


}
