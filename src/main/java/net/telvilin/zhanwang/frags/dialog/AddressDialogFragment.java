/*
 * Shows a dialog with a vertical list and, as its view is created, asks the remote service for an
 * area list. onCreateView inflates the layout. onViewCreated starts the request and then wires the
 * left-hand RecyclerView to its adapter. getList runs the network call off the main thread and
 * delivers the result back on it.
 */
package net.telvilin.zhanwang.frags.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.view.adapter.AddressLeftAdapter;

public class AddressDialogFragment extends DialogFragment {

    /**
     * Keeps the root inflated in onCreateView; onViewCreated receives the same view as its
     * parameter.
     */
    private View view;
    private RecyclerView rvLeft;
    private AddressLeftAdapter addressLeftAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_plan, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The request is sent before the list is set up. Its result is delivered through the
        // main-thread scheduler, so it cannot arrive until after this method has returned.
        getList(new AreaRequest("",0));
        rvLeft = view.findViewById(R.id.rv_left);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvLeft.setLayoutManager(linearLayoutManager);
        addressLeftAdapter = new AddressLeftAdapter(R.layout.item_address_left);
        rvLeft.setAdapter(addressLeftAdapter);
        addressLeftAdapter.bindToRecyclerView(rvLeft);

        super.onViewCreated(view, savedInstanceState);
    }

    private void getList(AreaRequest request) {
        // The call is subscribed on the IO scheduler so the network work stays off the UI thread.
        // It is observed on the main thread so that the callbacks may touch views.
        Network.remote()
                .getAreaList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AreaResult result) {
                        result.getStatus();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
