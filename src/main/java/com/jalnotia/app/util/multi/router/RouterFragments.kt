/*
 * Twenty-six router home fragments, A to Z, differing only in class; each onCreateView inflates
 * fragment_router into the given container without attaching it and returns that new view.
 * Separate classes give each screen its own type, so lookups by class can tell them apart.
 */
package com.jalnotia.app.util.multi.router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnotia.app.R

/**
 * The router home screens all share the layout fragment_router.
 */
class ARouterFragment : BaseRouterFragment() {
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

/**
 * Same construction as ARouterFragment; only the class differs.
 */
class BRouterFragment : BaseRouterFragment() {
    /**
     * Passing container lets the layout's root layout_width and layout_height apply; with a null
     * container they are dropped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class CRouterFragment : BaseRouterFragment() {
    /**
     * The declared View return narrows Fragment's nullable View?, so this screen always has a
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class DRouterFragment : BaseRouterFragment() {
    /**
     * savedInstanceState is ignored; nothing is restored into the new view here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class ERouterFragment : BaseRouterFragment() {
    /**
     * Each call inflates a fresh view tree, so nothing carries over when the view is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class FRouterFragment : BaseRouterFragment() {
    /**
     * If fragment_router fails to inflate, the exception is not caught here and reaches the
     * fragment manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class GRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class HRouterFragment : BaseRouterFragment() {
    /**
     * No views are looked up or bound here; the returned tree is exactly the inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class IRouterFragment : BaseRouterFragment() {
    /**
     * Layout changes to fragment_router affect all twenty-six screens at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class JRouterFragment : BaseRouterFragment() {
    /**
     * To give one screen its own layout, change only that class's resource id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class KRouterFragment : BaseRouterFragment() {
    /**
     * The returned view becomes the fragment's view, reachable through requireView after this
     * returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class LRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class MRouterFragment : BaseRouterFragment() {
    /**
     * Container is null when the fragment is added without a container id; inflation still
     * succeeds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class NRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class ORouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class PRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class QRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class RRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class SRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class TRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class URouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class VRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class WRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class XRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class YRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}

class ZRouterFragment : BaseRouterFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_router, container, false)
}
