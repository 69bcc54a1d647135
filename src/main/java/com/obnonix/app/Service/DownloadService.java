/*
 * Receives download commands posted on the EventBus as DownloadEvent objects and carries them out
 * through FileDownloader, keeping DownLoadDao rows in step with each task. The service listens
 * only between initData, which registers it, and serviceDie, which unregisters it. A start command
 * launches a task that writes into the app file cache and adds a row holding the book data. The
 * listener's pending callback then stores the downloader's task id on that row. Later callbacks,
 * pause and delete all reach the row by that id.
 */
package com.obnonix.app.Service;

import android.widget.Toast;

import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Info.AppPath;
import com.obnonix.app.Model.Event.DownloadEvent;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import leo.work.support.Base.Service.BaseService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadService extends BaseService {

    @Override
    protected void serviceDie() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void SendToService(Object... data) {

    }

    @Override
    protected void initBiz() {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unBind() {

    }

    /**
     * Runs on the main thread. Each command maps to one helper, and a command outside the four
     * cases is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        switch (downloadEvent.getCommand()) {
            case start:
                download(downloadEvent.getBookId(), downloadEvent.getUrl(), downloadEvent.getCoverImage(), downloadEvent.getFileName(), downloadEvent.getBookDetailGson());
                break;
            case pause:
                stopTask(downloadEvent.getDownloadId());
                break;
            case del:
                delTask(downloadEvent.getDownloadId());
                break;
            case delAll:
                delAllTask();
                break;
        }
    }

    /**
     * The task is started before its row is added, and the row gets no download id here. The
     * pending callback in createListener attaches the id by matching the task URL, so until then
     * the URL passed here is how the row is found.
     */
    private void download(String bookId, String url, String coverImage, String fileName, String bookDetailCache) {
        FileDownloader.getImpl().create(url)
                .setPath(AppPath.getAppFileCache() + fileName)
                .setListener(createListener())
                .start();
        DownLoadDao.add(new DownloadModel(bookId, url, coverImage, fileName, bookDetailCache));
    }

    public void stopTask(int DownloadId) {
        FileDownloader.getImpl().pause(DownloadId);
    }

    /**
     * The id must already be on a row, set by pending, because getFileName is called on the
     * looked-up model with no null check. The file path is read before remark is called for that
     * id.
     */
    public void delTask(int DownloadId) {
        // The task's file is the one download() wrote into the cache directory under its name.
        FileDownloader.getImpl().clear(DownloadId, AppPath.getAppFileCache() + DownLoadDao.getModelForDownloadId(DownloadId).getFileName());
        DownLoadDao.remark(DownloadId);
    }

    /**
     * Every entry in the cache directory counts toward the message, whether or not its delete
     * succeeds. If the directory is missing or listFiles returns null, the toast reports 0; with
     * three entries it reads 删除文件 3 个.
     */
    public void delAllTask() {
        FileDownloader.getImpl().clearAllTaskData();
        DownLoadDao.remarkAll();
        int fileNum = 0;
        File appFileCache = new File(AppPath.getAppFileCache());
        if (appFileCache.exists() && appFileCache.isDirectory()) {
            File[] tempList = appFileCache.listFiles();
            if (tempList != null) {
                for (File temp : tempList) {
                    fileNum++;
                    temp.delete();
                }
            }
        }
        String textMsg = String.format("删除文件 %d 个", fileNum);
        Toast.makeText(this, textMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Each callback writes the task's current status into the row found by task id. blockComplete
     * and completed go through changeDownloadType, the others through changeStatus or changeSpeed,
     * and warn does nothing.
     */
    public FileDownloadListener createListener() {
        return new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // This is the only callback that links the task id to its row, matched on the task
                // URL.
                DownLoadDao.setDownloadId(task.getUrl(), task.getId());
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                DownLoadDao.changeStatus(task.getId(), task.getStatus());
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                DownLoadDao.changeStatus(task.getId(), task.getStatus());
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The fraction uses float division, so 512 of 2048 bytes gives 0.25, and a
                // totalBytes of 0 yields NaN or infinity instead of an exception.
                DownLoadDao.changeSpeed(task.getId(), task.getStatus(), task.getSpeed(), totalBytes, soFarBytes, soFarBytes * 1.00f / totalBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                DownLoadDao.changeDownloadType(task.getId(), task.getStatus());
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                DownLoadDao.changeStatus(task.getId(), task.getStatus());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                DownLoadDao.changeDownloadType(task.getId(), task.getStatus());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                DownLoadDao.changeStatus(task.getId(), task.getStatus());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                DownLoadDao.changeStatus(task.getId(), task.getStatus());
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        };
    }

}
