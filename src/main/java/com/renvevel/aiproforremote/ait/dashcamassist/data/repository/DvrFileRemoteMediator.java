/*
 * Fills the dvr_file table from the device one page at a time for Room paging. Each load fetches a
 * front and a rear listing through DvrFileRepository, parses both XML bodies into one list sorted
 * newest first, numbers the files, and writes them in a transaction. A REFRESH clears the table
 * and restarts both the page counter and the id numbering. The page and id fields carry state from
 * one load to the next, so each load builds on the one before.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.repository;

import androidx.annotation.NonNull;
import androidx.paging.ExperimentalPagingApi;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.rxjava3.RxRemoteMediator;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFileList;
import com.renvevel.aiproforremote.ait.dashcamassist.data.dao.DvrFileDao;
import com.renvevel.aiproforremote.ait.dashcamassist.data.dao.DvrFileDatabase;
import com.renvevel.aiproforremote.ait.dashcamassist.util.XmlToFileHandler;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;

@ExperimentalPagingApi
public class DvrFileRemoteMediator extends RxRemoteMediator<Integer, DvrFile> {

    /**
     * Files asked for per request, and the end-of-data threshold: a page whose combined front and
     * rear count falls below it stops appending.
     */
    private static final int COUNT = 16;
    private DvrFileRepository mBackend;
    private DvrFileDatabase database;
    private DvrFileDao dvrFileDao;
    private String mQuery;
    /**
     * Pages stored since the last REFRESH; the request offset is page * COUNT, so page 2 asks from
     * file 32.
     */
    private int page = 0;
    /**
     * Next id to give a parsed file; it keeps counting across pages, so ids from different pages
     * don't repeat until a REFRESH resets it.
     */
    private Integer id = 0;

    public DvrFileRemoteMediator(DvrFileRepository backend, String query,
                                 DvrFileDatabase database, DvrFileDao dvrFileDao) {
        mBackend = backend;
        mQuery = query;
        this.database = database;
        this.dvrFileDao = dvrFileDao;
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType,
                                             @NonNull PagingState<Integer, DvrFile> state) {
        switch (loadType) {
            case REFRESH:
                id = page = 0;
                break;
            case PREPEND:
                // Nothing comes before the newest files, so prepending always reports the end.
                return Single.just(new MediatorResult.Success(true));
            case APPEND:
                DvrFile lastItem = state.lastItemOrNull();

                // With nothing loaded there is no page to follow; otherwise APPEND falls out of
                // the switch and fetches at the current page counter.
                if (lastItem == null) {
                    return Single.just(new MediatorResult.Success(true));
                }
        }
        int finalLoadKey = page * COUNT;
        // The fetch blocks, so it runs on the single scheduler; toLoadResult consumes and closes
        // both responses.
        return Single.<okhttp3.Response[]>create(emitter -> emitter.onSuccess(mBackend.searchRearFile(mQuery, finalLoadKey, COUNT)))

                .subscribeOn(Schedulers.single())
                .map(this::toLoadResult)
                .<MediatorResult>map(dvrFileList -> {
                    // Clearing and inserting in one transaction means readers see the old rows or
                    // the new ones, not an empty table in between.
                    database.runInTransaction(()-> {
                        if (loadType == LoadType.REFRESH) {
                            dvrFileDao.clearAll();
                        }
                        if(dvrFileList != null && dvrFileList.getFileList() != null) {
                            dvrFileDao.insertAll(dvrFileList.getFileList());
                        }
                    });
                    // Counted only after the write, so a failed load retries the same offset.
                    page ++;
                    // Example: 10 front plus 4 rear files make an amount of 14 < 16, so appending
                    // stops; 16 front files alone keep it going.
                    return new MediatorResult.Success(dvrFileList == null || dvrFileList.getAmount() < COUNT);

                })
                .onErrorResumeNext( e -> {
                    // Parse failures arrive as SAXException and become an Error result the paging
                    // library can retry; other throwables end the stream.
                    if (e instanceof IOException || e instanceof SAXException) {
                        return Single.just(new MediatorResult.Error(e));
                    }
                    return Single.error(e); // Unknown error. can't recover
                });
    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        return super.initializeSingle();
    }

    /**
     * Either listing failing to parse throws, while a null rear response (no rear camera) gives an
     * empty list and adds nothing.
     */
    private DvrFileList toLoadResult(okhttp3.Response[] response) throws SAXException {
        DvrFileList dvrFileList = toLoadResult(response[0]);
        DvrFileList otherDvrFileList = toLoadResult(response[1]);
        // A listing that did not parse fails the load, so the table is not cleared for nothing.
        if (dvrFileList == null || otherDvrFileList == null) throw new SAXException("listing did not parse");
        dvrFileList.addFileList(otherDvrFileList.getFileList());
        if(dvrFileList.getFileList() != null) {
            Collections.sort(dvrFileList.getFileList(), (file1, file2) -> file2.getTime().compareTo(file1.getTime()));
            // Amount becomes the merged count, front plus rear, which loadSingle compares with
            // COUNT.
            dvrFileList.setAmount(dvrFileList.getFileList().size());

            for (DvrFile file : dvrFileList.getFileList()) {
                // Example: on the first page after a REFRESH, 14 files get ids 0 to 13 and the
                // next page starts at 14.
                file.setId(id++);
            }
        }
        return dvrFileList;
    }

    /**
     * Returns null when the body does not parse. A missing response or a failed status gives a
     * list with no parsed files added. The response is closed either way.
     */
    private DvrFileList toLoadResult(okhttp3.Response response) {
        DvrFileList dvrFileList = new DvrFileList();
        if(response != null) {

            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                disableExternalEntities(factory);
                SAXParser saxParser = factory.newSAXParser();
                ResponseBody responseBody;
                XmlToFileHandler parser = new XmlToFileHandler();
                responseBody = response.body();
                if (response.isSuccessful() && responseBody != null) {
                    String originXml = IOUtils.toString(responseBody.byteStream(), Charset.forName("UTF-8"));
                    // Keep only the part from the first '<' to the last '>'
                    originXml = originXml.substring(originXml.indexOf("<"), originXml.lastIndexOf(">") + 1);
                    // A body lacking '<' or '>' has already thrown in the substring above; the
                    // catch-all then returns null and the load fails.
                    InputStream updatedFrontStream = new ByteArrayInputStream(originXml.getBytes("UTF-8"));
                    saxParser.parse(updatedFrontStream, parser);
                    dvrFileList.addFileList(parser.getDvrFileList().getFileList());
                }
            } catch (ParserConfigurationException e) {
                // A parser that cannot be built leaves the list empty rather than null, so the
                // load counts as a short page, not a failure.
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every path, including the early returns in the catch blocks.
                response.close();
            }
        }

        return dvrFileList;
    }

    // Turns off external entity resolution where the parser supports it
    private static void disableExternalEntities(SAXParserFactory factory) {
        // Each feature is tried on its own, so a parser lacking one still gets the other; an
        // unsupported feature is only logged.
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
