/*
 * Static entry point that turns each card or OBU operation into a SmartCardRequest and runs it on
 * one background thread. init must come first: it sets isInit and initializes the terminal manager
 * and shared preferences. Each request method and the terminal-model accessors throw a
 * RuntimeException while isInit is false, and destory clears it again. Each request method
 * validates its handler and arguments, builds the matching request around the caller's
 * SmartResponseHandle and passes it to submitRequest, which records a RequestHandle and queues the
 * request. The methods return nothing, so results reach the caller only through that handler.
 */
package com.rennobex.smartcard.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rennobex.smartcard.client.request.BalanceRequest;
import com.rennobex.smartcard.client.request.CarInfoRequest;
import com.rennobex.smartcard.client.request.CardCommandRequest;
import com.rennobex.smartcard.client.request.CardInfoRequest;
import com.rennobex.smartcard.client.request.CardRandomRequest;
import com.rennobex.smartcard.client.request.CardUserRequest;
import com.rennobex.smartcard.client.request.CreditForLoadRequest;
import com.rennobex.smartcard.client.request.CreditGetMacRequest;
import com.rennobex.smartcard.client.request.ObuRandomRequest;
import com.rennobex.smartcard.client.request.ObuWriteRequest;
import com.rennobex.smartcard.client.request.SystemRequest;
import com.rennobex.smartcard.client.request.TransactionProveRequest;
import com.rennobex.smartcard.client.request.TransactionRecordsRequest;
import com.rennobex.smartcard.transport.MoblieTerminalManager;
import com.rennobex.smartcard.util.BleSharedPreferUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartCardClient {
    private static final String LOG_TAG = "SmartCardClient";
    private static boolean isInit = false;
    /**
     * A single worker thread, so queued requests run one at a time in submission order; it is
     * static and destory does not touch it, so it carries over across destory and a later init.
     */
    private static final ExecutorService threadPool = Executors.newSingleThreadExecutor();
    /**
     * Handles of submitted requests, read and changed only inside submitRequest under the class
     * lock.
     */
    private static final List<RequestHandle> requestHandles = new ArrayList<>();
    public static SmartCardConstants.ReaderModel mReaderModel;

    public static synchronized void init(Context context) {
        init(context, null);
    }

    /**
     * Sets isInit before initializing the terminal manager with the model, which is null when the
     * one-argument overload is used. The method is already synchronized on the class, so the inner
     * block re-enters the same monitor.
     */
    public static synchronized void init(Context context, SmartCardConstants.TerminalModel model) {
        synchronized (SmartCardClient.class) {
            isInit = true;
            MoblieTerminalManager.init(context, model);
            BleSharedPreferUtil.initSharedPreference(context);
            Log.i(LOG_TAG, "SmartCardService init. model: " + model);
        }
    }

    /**
     * Like the other guarded methods, this throws RuntimeException before init or after destory.
     */
    public static synchronized void setTerminalModel(SmartCardConstants.TerminalModel model) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            MoblieTerminalManager.setTerminalModel(model);
        }
    }

    public static synchronized SmartCardConstants.TerminalModel getTerminalModel() {
        SmartCardConstants.TerminalModel terminalModel;
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            terminalModel = MoblieTerminalManager.getTerminalModel();
        }
        return terminalModel;
    }

    /**
     * Only the handler is checked, and a null one gives IllegalArgumentException; the request runs
     * later on the worker thread, so this returns before any card I/O starts.
     */
    public static synchronized void readCardInfo(SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            CardInfoRequest cardInfoRequest = new CardInfoRequest(responseHandle);
            submitRequest(cardInfoRequest);
        }
    }

    public static synchronized void readObuInfo(SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            SystemRequest systemRequest = new SystemRequest(responseHandle);
            submitRequest(systemRequest);
        }
    }

    /**
     * version and vehicleNum go to CarInfoRequest unchecked; only the handler is validated.
     */
    public static synchronized void readCarInfo(byte version, String vehicleNum, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            CarInfoRequest systemRequest = new CarInfoRequest(version, vehicleNum, responseHandle);
            submitRequest(systemRequest);
        }
    }

    public static synchronized void readBalance(SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            BalanceRequest balanceRequest = new BalanceRequest(responseHandle);
            submitRequest(balanceRequest);
        }
    }

    public static synchronized void readUserInfo(SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            CardUserRequest userRequest = new CardUserRequest(responseHandle);
            submitRequest(userRequest);
        }
    }

    /**
     * recordNum is passed through without a range check, and TransactionRecordsRequest takes the
     * handler first and the count second, the reverse of this method's order.
     */
    public static synchronized void readTransactionRecords(int recordNum, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            TransactionRecordsRequest userRequest = new TransactionRecordsRequest(responseHandle, recordNum);
            submitRequest(userRequest);
        }
    }

    /**
     * rate is forwarded without a range check; readCardRandom below does the same for
     * CardRandomRequest.
     */
    public static synchronized void readObuRandom(int rate, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            ObuRandomRequest userRequest = new ObuRandomRequest(rate, responseHandle);
            submitRequest(userRequest);
        }
    }

    public static synchronized void readCardRandom(int rate, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            CardRandomRequest userRequest = new CardRandomRequest(rate, responseHandle);
            submitRequest(userRequest);
        }
    }

    public static synchronized void readTransactionProve(SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            TransactionProveRequest transactionProveRequest = new TransactionProveRequest(responseHandle);
            submitRequest(transactionProveRequest);
        }
    }

    /**
     * A null or empty command and a null handler all end in the same IllegalArgumentException; on
     * valid input the method returns right after submission.
     */
    public static synchronized void executeCommand(String command, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle != null && command != null && command.length() != 0) {
                CardCommandRequest systemRequest = new CardCommandRequest(command, responseHandle);
                submitRequest(systemRequest);
                return;
            }
            throw new IllegalArgumentException("Argument not null.");
        }
    }

    /**
     * money is a boxed Integer and is not null-checked here; only the handler is.
     */
    public static synchronized void initializeForLoad(byte version, Integer money, String obuNum, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle == null) {
                throw new IllegalArgumentException("Argument not null.");
            }
            CreditGetMacRequest systemRequest = new CreditGetMacRequest(version, money, obuNum, responseHandle);
            submitRequest(systemRequest);
        }
    }

    /**
     * Every array must be non-null and non-empty. For example, a mac of length 0 fails the check
     * and throws IllegalArgumentException before anything is queued.
     */
    public static synchronized void creditForLoad(byte[] random, byte[] mac, byte[] file, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle != null && random != null && random.length != 0 && mac != null && mac.length != 0 && file != null && file.length != 0) {
                CreditForLoadRequest systemRequest = new CreditForLoadRequest(random, mac, file, responseHandle);
                submitRequest(systemRequest);
                return;
            }
            throw new IllegalArgumentException("Argument not null.");
        }
    }

    /**
     * Same checks as the three-array overload minus the file array, using the two-array
     * CreditForLoadRequest constructor.
     */
    public static synchronized void creditForLoad(byte[] random, byte[] mac, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle != null && random != null && random.length != 0 && mac != null && mac.length != 0) {
                CreditForLoadRequest systemRequest = new CreditForLoadRequest(random, mac, responseHandle);
                submitRequest(systemRequest);
                return;
            }
            throw new IllegalArgumentException("Argument not null.");
        }
    }

    /**
     * Validates exactly like executeCommand but builds an ObuWriteRequest instead of a
     * CardCommandRequest.
     */
    public static synchronized void executeOBUCommand(String command, SmartResponseHandle responseHandle) {
        synchronized (SmartCardClient.class) {
            if (!isInit) {
                throw new RuntimeException("SmartCardClient not init before used.");
            }
            if (responseHandle != null && command != null && command.length() != 0) {
                ObuWriteRequest obuWriteRequest = new ObuWriteRequest(command, responseHandle);
                submitRequest(obuWriteRequest);
                return;
            }
            throw new IllegalArgumentException("Argument not null.");
        }
    }

    /**
     * Callers already hold the class lock, so this re-enters it. The handle is registered before
     * the request is queued. The list is then swept, removing handles whose requests are cancelled
     * or done, and shouldBeGarbageCollected also drops each such request reference. The new handle
     * survives unless its request has already finished on the worker. Example: with three earlier
     * handles of which two finished, submitting a fourth leaves the unfinished one and the new
     * one.
     */
    private static synchronized void submitRequest(SmartCardRequest request) {
        synchronized (SmartCardClient.class) {
            RequestHandle handle = new RequestHandle(request);
            requestHandles.add(handle);
            threadPool.submit(request);
            Iterator<RequestHandle> iterator = requestHandles.iterator();
            while (iterator.hasNext()) {
                RequestHandle handle2 = iterator.next();
                if (handle2.shouldBeGarbageCollected()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Unlike the request methods, this is not synchronized and queues nothing; after the isInit
     * check it calls the terminal manager on the caller's thread.
     */
    public static void detectingAudioTerminal() {
        if (!isInit) {
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        MoblieTerminalManager.detectingAudioTerminal();
    }

    /**
     * onResume, onPause and onNewIntent skip the isInit check and forward straight to the terminal
     * manager.
     */
    public static void onResume(Activity activity) {
        MoblieTerminalManager.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MoblieTerminalManager.onPause(activity);
    }

    /**
     * Clears isInit first, so every later request method throws until init runs again. Queued
     * requests and existing handles are left as they are.
     */
    public static synchronized void destory() {
        synchronized (SmartCardClient.class) {
            isInit = false;
            MoblieTerminalManager.destory();
            Log.i(LOG_TAG, "SmartCardService destory.");
        }
    }

    public static boolean onNewIntent(Intent intent) {
        return MoblieTerminalManager.onNewIntent(intent);
    }
}
