package app.dorravo.xyz.fragment

/**
 * Bundle keys for this fragment's two newInstance arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
