package com.renvevel.aiproforremote.ait.dashcamassist.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingState;
import androidx.paging.rxjava3.RxPagingSource;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.util.XmlToFileHandler;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Pages over the device's file listing, merging the front and rear camera results for each page.
 */
public class DvrFilePagingSource extends RxPagingSource<Integer, DvrFile> {

    public static final int PAGE_SIZE = 16;

    private DvrFileRepository repo;
    private String query;
    /**
     * loadSingle writes this before toLoadResult reads it to work out the neighbouring page keys.
     */
    private Integer key;

    public DvrFilePagingSource(DvrFileRepository service, String query) {
        this.repo = service;
        this.query = query;
    }

    // The refresh key is used for subsequent refresh calls to PagingSource.load after the initial load
    @Override
    public Integer getRefreshKey(PagingState<Integer, DvrFile> state) {
        // Returning null makes every refresh start again from page 0.
        return null;
    }

    @NonNull
    @Override
    public Single<LoadResult<Integer, DvrFile>> loadSingle(@NonNull LoadParams<Integer> params) {
        key = params.getKey();
        if (key == null) {
            key = 0;
        }

        // Converts the page number to an item offset, e.g. key 2 gives from 32 with PAGE_SIZE 16.
        int loadKey = key * PAGE_SIZE;

        // The blocking network calls run on the single-thread scheduler, and any thrown error
        // becomes a LoadResult.Error.
        return Single.<okhttp3.Response[]>create(emitter -> emitter.onSuccess(repo.searchRearFile(this.query, loadKey, PAGE_SIZE)))

                .subscribeOn(Schedulers.single())
                .map(this::toLoadResult)
                .onErrorReturn(LoadResult.Error::new);
    }

    private LoadResult<Integer, DvrFile> toLoadResult(okhttp3.Response[] response) {
        List<DvrFile> dvrFileList = toDvrFileList(response[0]);
        // A missing, failed or unparsable front listing turns the whole page into an error,
        // whatever the rear listing holds; the rear reply is then closed unread.
        if(dvrFileList == null && response[1] != null) response[1].close();
        if(dvrFileList == null) return toLoadResult((List<DvrFile>) null);

        // A failed or unparsable rear listing adds nothing; the front files still make the page.
        if(response[1] != null) {
            List<DvrFile> dvrRearFileList = toDvrFileList(response[1]);
            if(dvrRearFileList != null) dvrFileList.addAll(dvrRearFileList);
        }
        // Sorts front and rear files together, newest first.
        Collections.sort(dvrFileList, (file1, file2) -> file2.getTime().compareTo(file1.getTime()));
        return toLoadResult(dvrFileList);
    }

    private LoadResult<Integer, DvrFile> toLoadResult(@Nullable List<DvrFile> dataList) {
        if(dataList == null) return new LoadResult.Error<>(new Exception("list is null"));

        // Page 0 has no previous key, and an empty page ends appending.
        return new LoadResult.Page<>(
                dataList,
                key == 0 ? null : (key - 1),
                dataList.size() == 0 ? null : (key + 1));
    }

    private List<DvrFile> toDvrFileList(okhttp3.Response response){

        // The caller treats null as a failed listing. A failed reply is closed unread.
        if(response != null && response.body() != null && !response.isSuccessful()) response.close();
        if(response == null || response.body() == null || !response.isSuccessful()) return null;

        try {

            SAXParserFactory factory = SAXParserFactory.newInstance();
            disableExternalEntities(factory);
            SAXParser saxParser = factory.newSAXParser();
            XmlToFileHandler parser = new XmlToFileHandler();

            String originXml = response.body().string();

            // The device may wrap the XML in other text, keep only the part from the first '<' to the last '>'
            if(!originXml.contains("<") || !originXml.contains(">")) return null;
            int indexStart = originXml.indexOf("<");
            int indexEnd = originXml.lastIndexOf(">") + 1;
            originXml = originXml.substring(indexStart, indexEnd);
            InputStream is = new ByteArrayInputStream(originXml.getBytes(StandardCharsets.UTF_8));

            saxParser.parse(is, parser);
            return parser.getDvrFileList().getFileList();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Turns off external entity resolution where the parser supports it
    private static void disableExternalEntities(SAXParserFactory factory) {
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
