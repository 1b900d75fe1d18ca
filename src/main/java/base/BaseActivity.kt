package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common parent of the call screens.
 */
open class BaseActivity : AppCompatActivity()
