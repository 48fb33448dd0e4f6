/*
 * Runs the account login screen. The user picks personal or enterprise login, then types a name
 * and password or picks an account from a list, and this activity hands the input to
 * LoginViewModel, which reports back through LiveData observed here. onCreate registers a WeChat
 * receiver and the observers at once, then after 200 ms runs the view model's initialize, attaches
 * the input listeners and builds the views; onDestroy unregisters the receiver. The
 * personal/enterprise radio choice is read again at login, at account deletion and on each name
 * edit, so it decides which view model call and UserType are used. A successful login closes the
 * screen with RESULT_OK and passes back the caller's location path.
 */
package com.rennobex.mobile.ui.user.login

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityLoginBinding
import com.rennobex.mobile.dataclass.AccountInfo
import com.rennobex.mobile.enum_.UserType
import com.rennobex.mobile.ext.checkNetClick
import com.rennobex.mobile.ext.singleClick
import com.rennobex.mobile.ui.user.find.FindPasswordActivity
import com.rennobex.mobile.ui.user.login.adapter.AccountAdapter
import com.rennobex.mobile.ui.user.register.RegisterActivity
import com.rennobex.mobile.ui.user.sms.LoginMobileActivity
import com.rennobex.mobile.ui.web.HtmlTxtActivity
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.LogUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.backgroundColor

class LoginActivity : BaseActivity() {

    /**
     * Built lazily; setContentView in onCreate is the first access, so every later use sees the
     * same inflated views.
     */
    internal val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    private val loginVm: LoginViewModel by viewModels()

    /**
     * 保存传输活动入参
     */
    private val locationPath by lazy { intent?.getStringExtra("location_path") }

    /**
     * 定义adapter
     */
    private val adapter by lazy {
        AccountAdapter().also { accountAdapter ->
            accountAdapter.addChildClickViewIds(R.id.iv_item_delete_account)
            // Only the delete icon is registered as a clickable child, so this handler acts for it
            // alone. The row leaves the list right away, before the view model deletes the account
            // for whichever user type is checked at that moment.
            accountAdapter.setOnItemChildClickListener { adapter, view, position ->
                val id = view.id
                if (id == R.id.iv_item_delete_account) {
                    val bean = adapter.getItem(position) as AccountInfo
                    accountAdapter.remove(bean)
                    // 执行删除
                    val type = if (binding.rbLoginPersonal.isChecked) UserType.PERSONAL else UserType.ENTERPRISE
                    loginVm.deleteAccount(bean, type)
                }
            }

            // Tapping a row posts its userName and paassword to initAccountAndPassword; the
            // observer in initObserve fills both fields, and focus moves to the password field.
            accountAdapter.setOnItemClickListener { adapter, view, position ->
                val bean: AccountInfo = adapter.getItem(position) as AccountInfo
                loginVm.initAccountAndPassword.postValue(bean.userName to bean.paassword)
                binding.etLoginPassword.requestFocus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered before anything else and kept until onDestroy, so WeChat login results can
        // reach the view model for the whole life of the screen.
        loginVm.registerWXReceiver(this)
        initObserve()
        // View setup, the listeners and the view model's initialize run 200 ms later on the name
        // field's queue. The observers from initObserve are already in place to receive whatever
        // initialize publishes. Until this runs, the buttons have no click handlers.
        binding.etLoginName.postDelayed({
            loginVm.initialize()
            initListener()
            initView()
        }, 200)
    }

    override fun onDestroy() {
        loginVm.unregisterWXReceiver(this)
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a finger lift is checked. If the focused view is an AppCompatEditText and the lift
        // falls outside its on-screen rectangle, focus is cleared; for the name field this makes
        // its focus listener hide the account list.
        if (ev?.action == MotionEvent.ACTION_UP) {
            val v = currentFocus
            if (v is AppCompatEditText) {
                val outLocation = Rect()
                v.getGlobalVisibleRect(outLocation)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!outLocation.contains(x, y)) {
                    v.clearFocus()
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under the finger.
        return super.dispatchTouchEvent(ev)
    }

    private fun initView() {
        setStatusBarHeight(binding.rlLoginActionbar)
        binding.etLoginName.hint = "请输入手机号/用户名/20位ETC卡号"
        binding.rgLogin.background = DrawUtil.gradientDrawable(
            floatArrayOf(8f, 8f, 8f, 8f, 0f, 0f, 0f, 0f), ContextCompat.getColor(mContext, R.color.gray_main)
        )

        // The three clickable ranges split the agreement text at characters 7, 15 and 23, and each
        // one opens HtmlTxtActivity with its own title. The last range runs to the end of the
        // text, so changing the string resource means moving these offsets too.
        val ss = SpannableString(getString(R.string.register_read))
        ss.setSpan(
            object : ClickableSpan() {

                override fun onClick(p0: View) {
                    startActivity(
                        HtmlTxtActivity.getNewIntent(mContext, "用户服务协议")
                    )
                }

                // Each link is drawn in green with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#6AB56D")
                    ds.isUnderlineText = false
                }
            }, 7, 15, 33
        )
        ss.setSpan(
            object : ClickableSpan() {

                override fun onClick(p0: View) {
                    startActivity(
                        HtmlTxtActivity.getNewIntent(mContext, "用户隐私政策")
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#6AB56D")
                    ds.isUnderlineText = false
                }
            }, 15, 23, 33
        )
        ss.setSpan(
            object : ClickableSpan() {

                override fun onClick(p0: View) {
                    startActivity(
                        HtmlTxtActivity.getNewIntent(mContext, "免责声明")
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#6AB56D")
                    ds.isUnderlineText = false
                }
            }, 23, ss.length, 33
        )
        binding.tvLoginAgreement.text = ss
        // LinkMovementMethod is what lets the spans receive taps; without it the text still shows
        // but onClick never fires.
        binding.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()

        // 底部列表状态
        binding.rvAccount.layoutManager = LinearLayoutManager(this@LoginActivity)
        // The adapter is created here on first access; its rows are filled later by the
        // tempAccountList observer.
        binding.rvAccount.adapter = adapter

        // 检测当前手机是否支持第三方登陆
        checkThirdLogin()

        // 焦点先到用户名输入框
        binding.etLoginName.requestFocus()

    }

    private fun initListener() {
        binding.ivLoginClose.singleClick {
            // finish(false) skips setResult, so the caller gets no OK result.
            finish(false)
        }

        binding.tvLoginRegister.singleClick {
            startActivity(Intent(mActivity, RegisterActivity::class.java))
        }

        binding.tvLoginForget.singleClick {
            // The forgot-password screen receives the current hint, which changes with the
            // personal/enterprise choice.
            val hint = binding.etLoginName.hint.toString()
            startActivity(
                Intent(
                    mContext, FindPasswordActivity::class.java
                ).putExtra("userNameHint", hint)
            )
        }

        // 是否记住密码
        binding.cbLoginRemember.setOnCheckedChangeListener { _, isChecked ->
            loginVm.isPasswordRemembered = isChecked
        }

        // 短信验证码登录
        binding.tvLoginForSms.singleClick {
            startActivity(LoginMobileActivity.newIntent(this@LoginActivity, ""))
        }

        // 切换个人/企事业登录方式
        binding.rgLogin.setOnCheckedChangeListener { rGroup, checkId ->
            when (checkId) {
                R.id.rb_login_personal -> {
                    binding.tvLoginForSms.isVisible = true
                    binding.tvThirdLogin.isVisible = true
                    binding.llThirdLogin.isVisible = true
                    // The resize is posted so it runs after the group is laid out and its width is
                    // known. The selected button gets 58% of the width and the other one the rest.
                    // For a 500 px group, 500 × 0.58 = 290 and the other button gets 210; the
                    // unselected button's background turns transparent.
                    binding.rgLogin.post {
                        val pWidth = binding.rgLogin.width
                        val pWidth1 = (pWidth * 0.58).toInt()
                        LogUtils.w("$pWidth -- $pWidth1")

                        val lp = RadioGroup.LayoutParams(pWidth1, RadioGroup.LayoutParams.MATCH_PARENT)
                        val lp1 = RadioGroup.LayoutParams(pWidth - pWidth1, RadioGroup.LayoutParams.MATCH_PARENT)
                        binding.rbLoginUnit.layoutParams = lp1
                        binding.rbLoginUnit.backgroundColor = ContextCompat.getColor(mContext, R.color.transparent)
                        binding.rbLoginPersonal.layoutParams = lp
                        binding.rbLoginPersonal.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_login_personal)

                        binding.etLoginName.hint = getString(R.string.login_account_input_personal)
                    }
                    binding.etLoginName.requestFocus()
                    // Reloads the account list for the personal type; the result comes back
                    // through the tempAccountList observer.
                    loginVm.checkAccountListByType(UserType.PERSONAL)
                }
                R.id.rb_login_unit -> {
                    // Enterprise login hides the SMS entry and both third-party login areas, and
                    // the resize below mirrors the personal case.
                    binding.tvLoginForSms.isVisible = false
                    binding.tvThirdLogin.isVisible = false
                    binding.llThirdLogin.isVisible = false
                    binding.rgLogin.post {
                        val pWidth = binding.rgLogin.width
                        val pWidth1 = (pWidth * 0.58).toInt()

                        val lp = RadioGroup.LayoutParams(pWidth1, RadioGroup.LayoutParams.MATCH_PARENT)
                        val lp1 = RadioGroup.LayoutParams(pWidth - pWidth1, RadioGroup.LayoutParams.MATCH_PARENT)
                        binding.rbLoginPersonal.layoutParams = lp1
                        binding.rbLoginPersonal.backgroundColor = ContextCompat.getColor(mContext, R.color.transparent)
                        binding.rbLoginUnit.layoutParams = lp
                        binding.rbLoginUnit.background = ContextCompat.getDrawable(mContext, R.mipmap.bg_login_unit)

                        binding.etLoginName.hint = getString(R.string.login_account_input_unit)
                    }

                    binding.etLoginName.requestFocus()
                    loginVm.checkAccountListByType(UserType.ENTERPRISE)
                }
            }
        }

        // 是否可见密码
        binding.cbPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 显示密码
                binding.etLoginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                binding.etLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after switching between shown and hidden
            // password.
            binding.etLoginPassword.setSelection(binding.etLoginPassword.text.toString().length)
        }

        // 登录
        binding.btnLoginSubmit.checkNetClick {
            // Checks run in order: agreement box, then empty name, then empty password, and the
            // first failure shows a toast and stops. Both values are trimmed, so "  abc " is sent
            // as "abc" and a name of only spaces counts as empty.
            if (!binding.cbLoginIsAgree.isChecked) {
                HToast.show("请先阅读并勾选协议")
                return@checkNetClick
            }
            val userName = binding.etLoginName.text.toString().trim()
            val password = binding.etLoginPassword.text.toString().trim()
            if (userName.isEmpty()) {
                HToast.show("用户名不能为空")
                return@checkNetClick
            }
            if (password.isEmpty()) {
                HToast.show("密码不能为空")
                return@checkNetClick
            }
            // Enterprise login runs only when the unit button is checked; any other state goes to
            // personal login.
            if (binding.rbLoginUnit.isChecked) {
                loginVm.loginEnterprise(userName, password)
            } else {
                loginVm.loginPersonal(userName, password)
            }
        }

        // 微信登录
        binding.btnLoginWx.checkNetClick {
            if (!binding.cbLoginIsAgree.isChecked) {
                HToast.show("请先阅读并勾选协议")
                return@checkNetClick
            }
            // WeChat login needs only the agreement box, not the name or password.
            loginVm.loginWX()
        }

        // 支付宝登录
        binding.btnLoginAli.checkNetClick {
            if (!binding.cbLoginIsAgree.isChecked) {
                HToast.show("请先阅读并勾选协议")
                return@checkNetClick
            }
            loginVm.loginZFB(this)
        }

        // 用户名输入框，发生内容改变事件
        binding.etLoginName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only non-empty trimmed text is validated. The cursor goes to the end of the text.
            override fun afterTextChanged(s: Editable?) {
                val str = binding.etLoginName.text.toString().trim()
                if (str.isNotEmpty()) {
                    binding.etLoginName.setSelection(binding.etLoginName.text.toString().length)
                    // The user type comes from the radio group at the moment of each edit.
                    val type = if (binding.rbLoginPersonal.isChecked) UserType.PERSONAL else UserType.ENTERPRISE
                    loginVm.verifyEditTextForm(type, str)
                }
            }
        })

        // 密码输入框，发生内容改变事件
        binding.etLoginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the password is non-empty, and the cursor is
                // kept at the end.
                if (!s.isNullOrEmpty()) {
                    // 清空密码显示
                    binding.ivPasswordDel.visibility = View.VISIBLE
                    // 去除空格
                    val password = s.toString().trim()
                    binding.etLoginPassword.setSelection(s.length)
                } else {
                    binding.ivPasswordDel.visibility = View.GONE
                }
            }
        })

        // 用户名输入框焦点变化
        binding.etLoginName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The list appears only when the field gains focus and the cached list is
                // non-empty; losing focus, or a null or empty list, hides it.
                val list = loginVm.tempAccountList.value
                if (!list.isNullOrEmpty()) {
                    binding.rvAccount.isVisible = true
                    return@setOnFocusChangeListener
                }
            }
            binding.rvAccount.isVisible = false
        }

        // 点击清空密码
        binding.ivPasswordDel.singleClick {
            binding.etLoginPassword.setText("")
        }
    }

    private fun initObserve() {
        // 显示Loading Dialog
        loginVm.showLoading.observe(this) { it1 ->
            if (it1 != null) {
                // The pair's two values are passed as the two arguments of showLoadingView.
                showLoadingView(
                    it1.first, it1.second
                )
            }
        }
        // 隐藏Loading Dialog
        loginVm.hideLoading.observe(this) {
            if (it != null) {
                // Any non-null value hides the dialog; the value itself is not read.
                dissLoadingView()
            }
        }
        // 登录结果
        loginVm.userData.observe(this) {
            if (it != null) {
                // Any non-null user data counts as a successful login and closes the screen with a
                // result.
                finish(true)
            }
        }
        loginVm.showToast.observe(this) {
            if (it != null) {
                HToast.show(it.second, it.first)
            }
        }
        // 前往活动
        loginVm.startActivity.observe(this) {
            if (it != null) {
                // The pair's first value must be a Class and its second a Bundle, or the casts
                // throw ClassCastException; the bundle is stored under the key "bundle".
                val ii = Intent(this, it.first as Class<*>)
                ii.putExtra("bundle", it.second as Bundle)
                startActivity(ii)
            }
        }
        // 初始化
        loginVm.initAccountAndPassword.observe(this) {
            if (it != null) {
                val userName = it.first as String
                val password = it.second as String
                // Once initListener has run, setting the name fires the name watcher, which
                // validates the name through verifyEditTextForm. Setting the password shows the
                // clear icon when the password is non-empty.
                binding.etLoginName.setText(userName)
                binding.etLoginPassword.setText(password)

                // 初始化记住密码按钮
                binding.cbLoginRemember.isChecked = loginVm.isPasswordRemembered
            }
        }

        // 当用户输入时，启用底部历史账号列表
        loginVm.tempAccountList.observe(this) {
            if (it != null) {
                // Rows are shown only when the list is non-empty and the name field has focus; a
                // null value changes nothing.
                if (it.isNotEmpty() && binding.etLoginName.isFocused) {
                    adapter.setList(it)
                    binding.rvAccount.visibility = View.VISIBLE
                } else {
                    binding.rvAccount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Overload of finish(). With hasResult false it only closes, so the caller sees no OK result.
     */
    fun finish(hasResult: Boolean) {
        if (hasResult) {
            val intent = Intent()
            if (locationPath != null) {
                // The location path goes back only if the caller supplied one in the starting
                // intent.
                intent.putExtra("location_path", locationPath)
            }
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * 检查手机是否安装第三方登录工具
     */
    private fun checkThirdLogin() {
        // 检测是否安装微信
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this@LoginActivity, "YOUR_WX_APP_ID", false)
        iwxapi.registerApp("YOUR_WX_APP_ID")
        var showWX = false
        // The WeChat button is shown only when the WeChat app is installed.
        if (!iwxapi.isWXAppInstalled) {
            binding.btnLoginWx.isVisible = false
        } else {
            binding.btnLoginWx.isVisible = true
            showWX = true
        }
        // 检查支付宝是否存在
        var showZFB = false
        // Alipay counts as present when some activity resolves this alipays URI; a null component
        // means none does.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        val componentName: ComponentName? = intent.resolveActivity(packageManager)
        if (componentName == null) {
            binding.btnLoginAli.isVisible = false
        } else {
            binding.btnLoginAli.isVisible = true
            showZFB = true
        }
        // The divider appears only when both the WeChat and the Alipay buttons are visible.
        binding.viewLoginDivider.isVisible = (showWX && showZFB)
    }

}
