/*
 * Wraps an Apache Commons Net FTPClient to upload, list, download and delete files on one FTP
 * server, and reports each stage through the listener interfaces declared here. The transfer
 * methods call openConnect first, which connects, logs in and switches to passive binary mode.
 * They end with closeConnect, which logs out and nulls ftpClient, so the next openConnect builds a
 * new client. Host, port, user name and password are static, so any constructor or setHost call
 * changes them for every instance. Downloads resume by appending to an existing local file and
 * restarting the transfer at its length.
 */
package com.jaltato.lexingcar.ftp;

import android.content.Context;

import com.jaltato.lexingcar.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.json.JSONException;
import org.json.JSONObject;

public class FTP {
    public static final String TAG = "FTP";
    /**
     * Filled by readDirectory with every non-directory file found under the given roots, and
     * cleared at the start of each such call.
     */
    public LinkedList<File> fileList = new LinkedList<File>();
    /**
     * Static, so assigning it through this in a constructor or setHost changes the value every FTP
     * instance sees; openConnect joins it with serverPort unless the lexingcar.ftp system property
     * is set.
     */
    public static String hostName = "203.0.113.10";
    public static int serverPort = 21;
    public static String userName = "";
    public static String password = "";
    /**
     * Set by downloadFile to the number of entries listed in the server directory, directories
     * included.
     */
    public int downNumber = 0;// 下载列表文件个数
    /**
     * Set to null by closeConnect and replaced by a new client in openConnect.
     */
    public FTPClient ftpClient;

    /**
     * Writes the given credentials into the shared static fields and fixes the port at 21.
     */
    public FTP(String hostName,
               String userName, String password) {
        this.hostName = hostName;
        this.serverPort = 21;
        this.userName = userName;
        this.password = password;
        this.ftpClient = new FTPClient();
    }

    /**
     * Resets the shared static settings to built-in defaults, overwriting whatever an earlier
     * constructor or setHost stored.
     */
    public FTP() {
        this.hostName = "203.0.113.10";
        this.serverPort = 21;
        this.userName = "guest";
        this.password = "YOUR_FTP_PASSWORD";
        this.ftpClient = new FTPClient();
    }

    /**
     * Updates the shared settings without touching ftpClient; they take effect at the next
     * openConnect.
     */
    public void setHost(String hostName,
                        String userName, String password) {
        this.hostName = hostName;
        this.serverPort = 21;
        this.userName = userName;
        this.password = password;
    }

    /**
     * @param singleFile       要上传的文件
     * @param uploadAddress    上传地址
     * @param UploadPercentage 上传结果回调
     */
    public void uploadSingleFile(File singleFile, String uploadAddress,
                                 UploadProgressListener UploadPercentage) throws IOException {
        boolean isSuccess;
        // uploadBeforeOperate catches and prints its own IOException, so a failed connect does not
        // stop this method here.
        uploadBeforeOperate(uploadAddress);
        isSuccess = uploadingSingle(singleFile, uploadAddress);
        if (isSuccess) {
            // The size argument is always 0; only the step text tells success from failure.
            UploadPercentage.onUploadProgress(
                    FTPContants.FTP_UPLOAD_SUCCESS, 0, singleFile);
        } else {
            UploadPercentage.onUploadProgress(FTPContants.FTP_UPLOAD_FAIL, 0,
                    singleFile);
        }
        // Reached only when uploadingSingle returns normally; an IOException from it propagates
        // before this line.
        uploadAfterOperate();
    }

    /**
     * 获取文件夹以及子目录下的文件
     *
     * @param listFiles
     */
    public final void readDirectory(File[] listFiles) {
        fileList.clear();
        collectFiles(listFiles);
    }

    /**
     * Depth-first walk: directories recurse and everything else is appended, so roots [a.txt, d/]
     * with d holding b.txt give [a.txt, b.txt].
     */
    private void collectFiles(File[] listFiles) {
        for (File f : listFiles) {
            if (f.isDirectory()) {
                collectFiles(f.listFiles());
            } else {
                fileList.add(f);
            }
        }
    }

    /***
     * 上传文件夹
     *
     * @param localFilesDir
     *            当地文件的文件夹
     *
     * @param remoteDirectoryPath
     */
    public void uploadMultiFile(File localFilesDir, String remoteDirectoryPath)
            throws IOException {
        // 递归遍历，上传所有的文件
        if (!localFilesDir.exists()) {
            // A missing local directory uploads nothing and opens no connection.
            return;
        }
        // Each call, including each recursive one, opens its own connection and closes it at the
        // end.
        uploadBeforeOperate(remoteDirectoryPath);
        ftpClient.enterLocalPassiveMode();
        for (File f : localFilesDir.listFiles()) {
            if (f.isDirectory()) {
                // A subdirectory's remote path is this path plus '/' and its name, e.g. /up with
                // folder b gives /up/b.
                uploadMultiFile(f, remoteDirectoryPath + "/" + f.getName());
                // The recursive call closed the connection in its uploadAfterOperate, so it is
                // reopened here and the working directory restored before the remaining entries
                // are uploaded.
                uploadBeforeOperate(remoteDirectoryPath);
            } else {
                // The boolean result is discarded, so one failed store does not stop the loop.
                uploadingSingle(f, remoteDirectoryPath);
            }
        }
        uploadAfterOperate();
    }

    /**
     * 上传真正的单个文件 。此方法未关闭链接，注意调用方法时在后面加上closeConnect关闭
     *
     * @param localFile             本地文件
     * @param remoteFilePathString  服务器文件的路径
     * @return
     * @throws IOException
     */
    public final boolean uploadingSingle(File localFile, String remoteFilePathString)
            throws IOException {
        boolean flag;
        // Requires an open connection; the file is stored under its local name inside
        // remoteFilePathString.
        ftpClient.changeWorkingDirectory(remoteFilePathString);
        InputStream iStream = new FileInputStream(localFile);
        ftpClient.enterLocalPassiveMode();
        // True only when storeFile reports a completed transfer; the connection stays open for the
        // caller to close.
        flag = ftpClient.storeFile(localFile.getName(), iStream);
        iStream.close();
        return flag;
    }

    /**
     * 上传操作之前的准备操作,链接FTP,切换到相应目录
     */
    public final void uploadBeforeOperate(String uploadAddress) {
        try {
            openConnect();
            // The directory is entered before makeDirectory runs, so a directory created here is
            // not yet current; uploadingSingle changes into it again before storing.
            ftpClient.changeWorkingDirectory(uploadAddress);
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            ftpClient.makeDirectory(uploadAddress);
        } catch (IOException e) {
            // Errors are only printed, so callers continue as if setup succeeded.
            e.printStackTrace();
        }
    }

    /**
     * 上传操作之后的操作,关闭FTP连接
     */
    public void uploadAfterOperate() throws IOException {
        // After this, ftpClient is null until the next openConnect.
        closeConnect();
    }

    /* *
     * 获取路径下的apk文件名列表
     *
     * @param pathString apk存放路径地址
     * @return
     */
    public ArrayList<String> getFPTFileApk(String pathString) {
        FTPFile[] ftpFiles = null;
        ArrayList<String> listString = null;
        try {
            openConnect();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            ftpClient.changeWorkingDirectory(pathString);
            ftpFiles = ftpClient.listFiles(pathString);
            // An empty listing returns null; otherwise only names ending in .apk are kept, e.g.
            // [a.apk, b.txt] gives [a.apk], and the list may be empty.
            if (ftpFiles.length > 0) {
                listString = new ArrayList<String>();
                for (FTPFile f : ftpFiles) {
                    String fileString = f.getName();
                    if (fileString.endsWith(".apk"))
                        listString.add(fileString);
                }
                closeConnect();
            } else {
                closeConnect();
                return null;
            }
        } catch (Exception e) {
            // Errors after connecting are printed and listString is returned as it stood, null if
            // it had not been created yet.
            e.printStackTrace();
        }
        return listString;
    }

    /*
     *更新检查的json文件 获取json文件返回json对象
     *
     * @param pathString json文件存放路径地址
     * @return JSONObject json对象，根据宏定义解析里面的值
     */
    public JSONObject updatechek(String pathString, Context context) {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            openConnect();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.i(TAG, "---updatechek---" + e.getMessage());
            return null;
        }

        try {
            ftpClient.changeWorkingDirectory(pathString);
            // The file name is appended with no separator, so pathString must end with '/', as
            // FTPContants.FTPServerPath does.
            String jsonFilePathString = pathString + FTPContants.file_Json;
            inputStream = ftpClient.retrieveFileStream(jsonFilePathString);
            LogUtils.i(TAG, "---updatechek--pathString-" + jsonFilePathString
                    + ",ftpClient.getReplyCode() = " + ftpClient.getReplyCode());
            // 550 is the FTP reply for an unavailable file; either case returns null, and the
            // finally block still disconnects.
            if (inputStream == null || ftpClient.getReplyCode() == 550) {
                return null;
            } else {
                inputStreamReader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are joined without their breaks, which JSON parsing tolerates since breaks
                // are only whitespace between tokens.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                inputStream.close();
                inputStreamReader.close();
                bufferedReader.close();
                // Reads the server's final transfer reply after the data stream is closed, before
                // the control connection is used again.
                ftpClient.completePendingCommand();
                try {
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    return jsonObject;
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG,
                            "---updatechek--JSONException-" + e.getMessage()
                                    + "******" + sb);
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---updatechek---" + e.getMessage());
            return null;
        } finally {
            try {
                closeConnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单个下载
     *
     * @param serverPath
     * @param ftpFileName      要下载的文件名字 如果为空下载路径下所有文件
     * @param localPath
     * @param localFileName
     *
     * @param percentListener
     */
    public void downloadFile(String serverPath, String ftpFileName,
                             String localPath, String localFileName,
                             DownLoadProgressListener percentListener) throws Exception {
        LogUtils.i(TAG, "--downloadFile--serverPath = " + serverPath
                + ",ftpfile = " + ftpFileName + ",localPath = " + localPath);
        FTPFile[] ftpfiles = null;
        downNumber = 0;
        try {
            openConnect();
            percentListener.onDownLoadProgress(FTPContants.Code_CONNECT_SUCCESSS,
                    FTPContants.FTP_CONNECT_SUCCESSS, 0, null);
        } catch (IOException e) {
            e.printStackTrace();
            percentListener.onDownLoadProgress(FTPContants.Code_CONNECT_FAIL,
                    FTPContants.FTP_CONNECT_FAIL, 0, null);
            return;
        }
        // serverPath is both entered and listed; the file names joined onto it below need it to
        // end with '/', e.g. /a/ plus x.apk gives /a/x.apk.
        ftpClient.changeWorkingDirectory(serverPath);
        ftpfiles = ftpClient.listFiles(serverPath);
        downNumber = ftpfiles.length;
        // Zero entries means the path is missing or empty; the listener gets Code_FILE_NOTEXISTS
        // and the connection is closed.
        if (downNumber == 0) {
            percentListener.onDownLoadProgress(FTPContants.Code_FILE_NOTEXISTS,
                    FTPContants.FTP_FILE_NOTEXISTS, 0, null);
            closeConnect();
            return;
        }
        File dirFile = new File(localPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
            LogUtils.i(TAG, "mkFile ---->" + dirFile.getAbsolutePath());
        }
        for (FTPFile ftpfile : ftpfiles) {
            if (!ftpfile.isDirectory()) {
                String loadFilePath = null;
                // With no localFileName each file keeps its server name, and isInsideDirectory
                // skips names such as ../x that would resolve outside localPath.
                if (localFileName == null) {
                    loadFilePath = localPath + "/" + ftpfile.getName();
                    if (!isInsideDirectory(dirFile, new File(loadFilePath))) {
                        LogUtils.e(TAG, "--downloadFile--skip ftpfile = " + ftpfile.getName());
                        continue;
                    }
                } else {
                    // With a localFileName every download targets this one path, and each appends
                    // to it.
                    loadFilePath = localPath + "/" + localFileName;
                }
                String serverFilePath = serverPath + ftpfile.getName();
                if (ftpFileName != null) {
                    if (ftpfile.getName().equals(ftpFileName)) {
                        downloadSingleFile(serverFilePath, ftpfile, loadFilePath,
                                percentListener);
                        // With a name given, only the first match is downloaded and the loop
                        // stops.
                        break;
                    }
                } else {
                    downloadSingleFile(serverFilePath, ftpfile, loadFilePath,
                            percentListener);
                }

            }
        }
        // Reached only if no download threw; the listener then gets Code_DISCONNECT_SUCCESS.
        closeConnect();
        percentListener.onDownLoadProgress(FTPContants.Code_DISCONNECT_SUCCESS,
                FTPContants.FTP_DISCONNECT_SUCCESS, 0, null);
    }

    /**
     * Compares canonical paths so '..' segments and symbolic links are resolved first; the
     * trailing separator keeps a sibling like /data/dl2 from matching base /data/dl.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * 下载单个文件
     *
     * @param serverPath
     * @param ftpfile
     * @param localPath
     * @param percentListener
     * @throws Exception
     */
    public final void downloadSingleFile(String serverPath, FTPFile ftpfile,
                                    String localPath, DownLoadProgressListener percentListener)
            throws Exception {
        LogUtils.i(TAG, "---downloadSingleFile---serverPath = " + serverPath
                + ",ftpfile = " + ftpfile.getName() + ",localPath = "
                + localPath);
        long serverFileLength = ftpfile.getSize();
        File mFile = new File(localPath);
        // An existing local file's length becomes the restart offset, so a partial download
        // resumes where it stopped.
        long localFileLength = (long) 0.0;
        if (mFile.exists()) {
            localFileLength = mFile.length();
        } else {
            mFile.createNewFile();
        }
        // Append mode places the resumed bytes after the existing ones.
        OutputStream out = new FileOutputStream(mFile, true);
        // Sent as REST before the next retrieve, so the server skips the first localFileLength
        // bytes.
        ftpClient.setRestartOffset(localFileLength);
        InputStream in = ftpClient.retrieveFileStream(serverPath);
        // One percent of the server size, e.g. 250000 bytes gives 2500; current counts only bytes
        // received in this session, and files under 100 bytes give step 0 and no progress
        // callbacks.
        long step = serverFileLength / 100;
        long process = 0;
        long currentSize = 0;
        int j = -1;
        byte[] bytes = new byte[1024 * 4];
        while ((process = in.read(bytes)) != -1) {
            out.write(bytes, 0, (int) process);
            currentSize += process;
            if (step > 0) {
                // 只在百分比变化时回调
                int current = (int) (currentSize / step);
                // j holds the last percent reported, so each percent value is sent once.
                if (j != current) {
                    percentListener.onDownLoadProgress(
                            FTPContants.Code_DOWN_LOADING,
                            FTPContants.FTP_DOWN_LOADING, current, mFile);
                    j = current;
                }
            }
        }
        out.flush();
        out.close();
        in.close();
        // Confirms the server's transfer-complete reply after both streams are closed; only then
        // is success reported.
        boolean result = ftpClient.completePendingCommand();
        if (result) {
            percentListener.onDownLoadProgress(FTPContants.Code_DOWN_SUCCESS,
                    FTPContants.FTP_DOWN_SUCCESS, 0, new File(localPath));
        } else {
            percentListener.onDownLoadProgress(FTPContants.Code_DOWN_FAIL,
                    FTPContants.FTP_DOWN_FAIL, 0, null);
        }
    }


    /**
     * 删除单个文件
     *
     * @param serverPath
     * @param deletelisener
     * @throws Exception
     */
    public void deleteSingleFile(String serverPath, DeleteFileProgressListener deletelisener) throws Exception {
        FTPFile[] ftpfiles = null;
        try {
            openConnect();
            deletelisener.onDeleteProgress(FTPContants.FTP_CONNECT_SUCCESSS);
        } catch (IOException e) {
            e.printStackTrace();
            deletelisener.onDeleteProgress(FTPContants.FTP_CONNECT_FAIL);
            return;
        }

        // The listing serves as an existence check; an empty result reports not-exists and
        // disconnects.
        ftpfiles = ftpClient.listFiles(serverPath);
        if (ftpfiles.length == 0) {
            deletelisener.onDeleteProgress(FTPContants.FTP_FILE_NOTEXISTS);
            closeConnect();
            return;
        } else {
            boolean deleteflage = ftpClient.deleteFile(serverPath);
            if (deleteflage) {
                deletelisener.onDeleteProgress(FTPContants.FTP_DELETEFILE_SUCCESS);
            } else {
                deletelisener.onDeleteProgress(FTPContants.FTP_DELETEFILE_FAIL);
            }
        }

        closeConnect();
        // Sent after any delete attempt, successful or not.
        deletelisener.onDeleteProgress(FTPContants.FTP_DISCONNECT_SUCCESS);
    }


    /**
     * 进度条回调接口
     */
    public interface UploadProgressListener {
        /**
         * Receives an FTPContants upload text; uploadSize is always 0 from uploadSingleFile.
         */
        public void onUploadProgress(String currentStep, long uploadSize,
                                     File file);
    }

    public interface DownLoadProgressListener {
        /**
         * currentSep takes a Code_ value and CurrentStepText its matching text; downProcess is a
         * percent only with Code_DOWN_LOADING, and downFile is set while loading and on success.
         */
        public void onDownLoadProgress(int currentSep, String CurrentStepText,
                                       long downProcess, File downFile);
    }

    public interface DeleteFileProgressListener {
        /**
         * Receives the FTPContants step text directly, with no numeric code.
         */
        public void onDeleteProgress(String currentSep);
    }

    /*
     * 开启链接
     */
    public void openConnect() throws IOException {
        // Recreates the client after closeConnect nulled it.
        if (ftpClient == null)
            this.ftpClient = new FTPClient();
        int reply;
        ftpClient.setControlEncoding("UTF-8");
        // Both values are milliseconds, 180000 being three minutes; the socket read timeout is set
        // to 30 seconds after connecting.
        ftpClient.setDefaultTimeout(180000);
        ftpClient.setConnectTimeout(180000);
        // The lexingcar.ftp system property, in host:port form, overrides the stored settings,
        // e.g. ftp.example.com:2121 gives port 2121.
        String[] server = System.getProperty("lexingcar.ftp", hostName + ":" + serverPort).split(":");
        ftpClient.connect(server[0], Integer.parseInt(server[1]));
        reply = ftpClient.getReplyCode();
        // Any reply other than a positive completion disconnects and throws, which callers report
        // as a connect failure.
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            ftpClient.login(FTP.userName, FTP.password);
            reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            } else {
                // Uses the first word of the SYST reply, e.g. UNIX from 'UNIX Type: L8', as the
                // parser key so listFiles reads that server's listing format.
                FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                conf.setServerLanguageCode("zh");
                ftpClient.configure(conf);
                ftpClient.enterLocalPassiveMode();
                // setSoTimeout needs an open socket, so it follows connect.
                ftpClient.setSoTimeout(30000);
                ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            }
        }
    }

    /*
     * 关闭FTP链接
     */
    public void closeConnect() throws IOException {
        // 退出FTP
        // 关闭连接
        if (ftpClient != null) {
            // Logging out ends the server session before the socket closes.
            ftpClient.logout();
            ftpClient.disconnect();
            ftpClient = null;
        }
    }
}
