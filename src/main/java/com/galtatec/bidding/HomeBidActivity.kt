/*
 * Home screen of the bidding module: it wires six entry tiles plus back and search, then fetches
 * red-dot counts and the user's identity to fill the badges and choose which of two tiles shows.
 * Each tile handler sets the JiShuLunZheng mode first (and, for the first tile, the finish flag),
 * and only then calls its start function, so the value is already in place when that call runs.
 * The three requests run together on setup and again on every resume. Their callbacks write
 * straight into binding.
 */
package com.galtatec.bidding

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityHomeBidBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.HomeIdentityVo
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.utils.MobclickHelper

class HomeBidActivity :
    BaseKtActivity<ActivityHomeBidBinding>(R.layout.activity_home_bid) {
    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initViewsAndEvents() {
        with(binding) {
            ivBack.onDebouncedClick {
                finish()
            }
            ivIntroduction.onDebouncedClick {
            }
            stvSearch.setOnClickListener {
                startHomeSearchBid(this@HomeBidActivity)
            }
            // The true set here is undone by setJiShuLunZhengFinsh(false) in onResume, so the flag
            // stays true only until this screen returns to the foreground.
            cl1Jslz.setOnClickListener {
                setJiShuLunZhengFinsh(true)
                setJiShuLunZheng(JiShuLunZheng.Yiyuan)
                startBiddingListActivity(this@HomeBidActivity)
            }
            cl2Jslzjl.setOnClickListener {
                setJiShuLunZheng(JiShuLunZheng.Yiyuan)
                startRecordHome(this@HomeBidActivity)
            }
            cl3Fbzbtz.setOnClickListener {
                setJiShuLunZheng(JiShuLunZheng.None)
                startBiddingListActivity(this@HomeBidActivity)
            }
            cl4Zbjl.setOnClickListener {
                setJiShuLunZheng(JiShuLunZheng.None)
                startHomeBidRecordActivity(this@HomeBidActivity)
            }
            cl5Cjrz.setOnClickListener {
                startEnterpriseSettlementActivity(this@HomeBidActivity)
            }
            cl6Jslzyq.setOnClickListener {
                startRecordLzyqHome(this@HomeBidActivity)
            }
        }
        // Badges and tile visibility load here and are refetched in onResume, so they update after
        // the user comes back from any started screen.
        getList()
        MobclickHelper.onEventObjectNew(this, "技术论证模块首页", "jslzmksy", null)
    }

    override fun onResume() {
        super.onResume()
        // This runs before getList, so the flag is already cleared when the refresh requests go
        // out.
        setJiShuLunZhengFinsh(false)
        getList()
    }

    private fun getList() {
        getList2()
        getList6()
        getListAll()
    }

    fun getListAll() {
        BiddingRequestApi.getIconRedDotCount(
            null,
            object :
                BaseRequestApi.ResponseMoldel<String>() {
                override fun onSuccess(vo: String) {
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                }

                override fun onTokenFail() {
                }
            })
    }


    fun getList2() {
        BiddingRequestApi.getTechCompRecordRedDotCount(
            null,
            object :
                BaseRequestApi.ResponseMoldel<String>() {
                override fun onSuccess(vo: String) {
                    // The body can be the literal text "null", which leaves the badge unchanged.
                    // Otherwise it is parsed as an Int, so "3" sets tv2's badge to 3.
                    if (vo != "null") {
                        binding.apply {
                            tv2.setCount(
                                vo.toInt()
                            )
                        }
                    }
                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }
            })
    }

    fun getList6() {
        BiddingRequestApi.getIdentity(
            null,
            object :
                BaseRequestApi.ResponseMoldel<HomeIdentityVo>() {
                override fun onSuccess(vo: HomeIdentityVo) {
                    // A missing redCount shows as 0.
                    binding.tv6.setCount(
                        vo.redCount?.toInt() ?: 0
                    )
                    // Only the exact string "1" takes the company branch; null or any other value
                    // goes to else. Both branches toggle cl5Cjrz and cl6Jslzyq opposite each
                    // other, so exactly one is visible. Non-company users also get brandIds
                    // cleared to an empty list.
                    if ("1" == vo.isCompany) {
                        binding.cl5Cjrz.setVisibility(View.GONE)
                        binding.cl6Jslzyq.setVisibility(View.VISIBLE)
                        setBrandIds(vo.brandIds)
                    } else {
                        binding.cl5Cjrz.setVisibility(View.VISIBLE)
                        binding.cl6Jslzyq.setVisibility(View.GONE)
                        setBrandIds(emptyList())
                    }
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                }

                override fun onTokenFail() {

                }
            })
    }
}
