/*
 * Hosts a Compose screen for AI image generation: a text description with length counter, paged
 * recommended descriptions, an image upload slot, a style grid, a ratio row and a bottom generate
 * button. AiDrawComposable collects viewModel.uiState once and passes the same snapshot to each
 * section composable. User input flows back either through viewModel.updateUiState or through
 * handler objects built with this fragment and an integer code. onCreateView only installs the
 * ComposeView. onViewCreated reads the fragment arguments, seeds the UI state through the view
 * model and sends a page-view analytics event. One-off events from viewModel.uiEvent are collected
 * while the composition is alive.
 */
package com.garbeto.aicraft.ui.make.aidraw

import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.home.HomeUiEventCollector
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.umeng.analytics.MobclickAgent

import dagger.hilt.android.AndroidEntryPoint

import modifiers.customClickable

import java.util.HashMap

import kotlin.math.ceil
import kotlin.math.min

/**
 * Marks the fragment as a Hilt entry point, so it can get Hilt-provided dependencies and view
 * models.
 */
@AndroidEntryPoint
class AiDrawFragment : Hilt_AiDrawFragment() {

	private val TAG = "AiDrawFragment"
	/**
	 * Lazily created and scoped to this fragment, so the same model and its state survive
	 * configuration changes while the fragment lives.
	 */
	val viewModel: AiDrawModel by viewModels()

	/**
	 * These three fields are filled from the fragment arguments, both in onViewCreated and on
	 * every recomposition of AiDrawComposable, so they always mirror the current arguments.
	 */
	var referenceDesc: String? = null
	var referenceImage: String? = null
	var from: String? = null

	@Composable
	fun BoxScope.GenerateButtonComposable(uiState: UiState) {

		val selectedBalanceIndex = uiState.selectedBalanceIndex
		val balanceList = uiState.balanceList
		var consumePoints: Any = "待定"
		if (selectedBalanceIndex < balanceList.size) {
			consumePoints = balanceList[selectedBalanceIndex].balance
		}
		// The button counts as enabled when at least one input is present: a picked local image, a
		// non-blank reference image, or a non-blank description.
		val isEnable = (uiState.localImage != null || !uiState.referenceImg.isNullOrBlank() || !uiState.wordDescription.isNullOrBlank())

		Row(
			verticalAlignment = Alignment.CenterVertically, modifier = Modifier
				.align(alignment = Alignment.BottomCenter)//对齐
				.height(90.dp)
				.padding(horizontal = 16.dp)
				.background(color = colorResource(id = R.color.backgroundColor))
		) {
			Text(text = "消耗：${consumePoints}", color = Color.White)
			Spacer(modifier = Modifier.width(8.dp))
			Image(painter = painterResource(id = R.drawable.ic_points), contentDescription = "")
			Spacer(modifier = Modifier.weight(1F))
			// A click while inactive goes to the handler built with code 2. A click while active
			// builds and invokes a separate handler with code 3.
			AppComposeWidgets.StateButton(title = "立即生成", state = isEnable, onInactiveClick = AiDrawActionHandler(this@AiDrawFragment, 2)) {
				AiDrawActionHandler(this@AiDrawFragment, 3).invoke()
			}
		}
	}

	@Composable
	fun DescribeComposable(uiState: UiState) {
		val text = stringResource(id = R.string.image_describe)

		Text(
			text = text,
			color = Color.White,
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(top = 20.dp),
			fontSize = 15.sp
		)

		Box(modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp)
			.padding(top = 12.dp)
			.height(115.dp)
			.background(
				color = colorResource(id = R.color.color_10FFFFFF), shape = RoundedCornerShape(10.dp)
			), contentAlignment = Alignment.TopStart) {

			val len = if (uiState.wordDescription != null) {
				uiState.wordDescription.length
			} else {
				0
			}
			TextField(
				value = uiState.wordDescription.orEmpty(),
				onValueChange = { AiDrawStateCallback(this@AiDrawFragment, 1)(it) },
				textStyle = TextStyle(fontSize = 12.sp),
				modifier = Modifier
					.padding(bottom = 15.dp)
					.fillMaxSize()
					.background(Color.Transparent),
				placeholder = {
					Text(
						text = stringResource(id = R.string.image_describe),
						color = colorResource(id = R.color.color_40FFFFFF),
						fontSize = 12.sp
					)
				},
				colors = TextFieldDefaults.colors(
					focusedTextColor = Color.White,
					unfocusedTextColor = Color.White,
					focusedContainerColor = Color.Transparent, // Background color when focused
					unfocusedContainerColor = Color.Transparent, // Background color when unfocused
					focusedIndicatorColor = Color.Transparent, // Line color when focused
					unfocusedIndicatorColor = Color.Transparent // Line color when unfocused
				)
			)
			// The clear icon sits in the bottom-right corner. The counter's end padding below
			// grows from 12 to 34 dp whenever the icon is shown, so the two don't overlap.
			if (len > 0) {
				Image(painter = painterResource(id = R.drawable.ic_flush),
					contentDescription = "",
					modifier = Modifier
						.align(Alignment.BottomEnd)//对齐
						.padding(bottom = 8.dp, end = 12.dp)//修饰符
						.clickable(onClick = AiDrawActionHandler(this@AiDrawFragment, 0)))
			}

			Text(
				buildAnnotatedString {
					// Only the current count turns white. The /500 suffix always stays grey; for
					// example, 12 characters render as a white 12 followed by a grey /500.
					withStyle(style = SpanStyle(if (len > 0) Color.White else Color(0xFF999999))) {
						append(len.toString())
					}
					withStyle(style = SpanStyle(Color(0xFF999999))) {
						append("/500")
					}
				},
				modifier = Modifier
					.align(Alignment.BottomEnd)//对齐
					.padding(end = if (len > 0) 34.dp else 12.dp, bottom = 6.dp)//修饰符
				,
				color = Color(0xFF999999),
				fontSize = 12.sp,
			)
		}
	}

	@Composable
	fun RatioSelectComposable(uiState: UiState) {
		val text = stringResource(id = R.string.image_ratio)
		Text(
			text = text,
			color = Color.White,
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(top = 20.dp)
		)

		Box(modifier = Modifier.fillMaxWidth(), Alignment.TopStart) {
			LazyRow(
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				contentPadding = PaddingValues(horizontal = 16.dp),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 12.dp)
			) {
				// Creates one lazy item per ratio entry. Each item gets the whole uiState plus its
				// index, so the item can work out its own selection state.
				items(uiState.ratioList.size) { index: Int ->
					RatioItemComposable(this@AiDrawFragment, uiState).invoke(this, index)
				}
			}
		}


	}

	@Composable
	fun RecommendDescriptionComposable(uiState: UiState) {
		Row(
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(top = 17.dp)
		) {

			Text(
				text = stringResource(id = R.string.recommend_description),
				color = Color.White,
				modifier = Modifier,
				fontSize = 13.sp
			)

			Row(
				modifier = Modifier
					.padding(horizontal = 10.dp)
					.horizontalScroll(rememberScrollState()),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.Top
			) {
				val list = uiState.recommendDescList
				// The empty check also keeps the modulo below from dividing by zero, because an
				// empty list would give count 0.
				if (list.isNotEmpty()) {
					val countPerPage = 4
					// Worked example: 10 descriptions with 4 per page give count = ceil(2.5) = 3.
					// A page counter of 5 wraps to 5 % 3 = 2, which selects subList(8, min(12,
					// 10)), the last two items. Because of the modulo, the page counter can keep
					// growing and still lands on a valid page.
					val count = ceil(list.size * 1.0F / countPerPage).toInt()
					val currentPage = uiState.currentPageOfRecDescList % (count)
					val sublist = list.subList(currentPage * countPerPage, min(((currentPage + 1) * countPerPage), list.size))

					for (item in sublist) {
						Box(modifier = Modifier
							.height(20.dp)
							.padding(end = 8.dp)
							.background(
								color = colorResource(id = R.color.color_10FFFFFF), shape = RoundedCornerShape(4.dp)
							)
							.padding(horizontal = 6.dp)
							.customClickable {
								// First reports the click through the AppUtil extension on the
								// hosting context. Then it replaces the UI state with the update
								// that buildRandomDesc produces for the tapped item.
								with(AppUtil) { (context as ContextWrapper?).reportAiDrawClick("ai绘画_推荐") }
								viewModel.updateUiState(AiDrawStateUpdate.buildRandomDesc(item))
							}, Alignment.Center) {
							Text(
								text = item.title,
								color = colorResource(id = R.color.color_70FFFFFF),
								fontSize = 10.sp,
								textAlign = TextAlign.Center
							)
						}
					}
				}

			}
			// The weighted spacer pushes the refresh icon to the end of the row. Tapping the icon
			// runs click action code 0 with the current uiState.
			Spacer(modifier = Modifier.weight(4F))

			Image(painter = painterResource(id = R.drawable.ic_rec_word_desc_refresh),
				contentDescription = null,
				modifier = Modifier.clickable(onClick = AiDrawFragmentClickAction(this@AiDrawFragment, uiState, 0)))
		}
	}

	@Composable
	fun StyleSelectComposable(uiState: UiState) {
		val text = stringResource(id = R.string.image_flavor)
		Text(
			text = text,
			color = Color.White,
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(top = 20.dp)
		)
		Box(modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp)
			.padding(top = 12.dp)
			.background(color = Color.Transparent, shape = RoundedCornerShape(16.dp))
			, Alignment.TopStart) {

			// Only one branch is shown at a time. A spinner shows while styles load, then the
			// error text if fetching failed, and otherwise the style grid.
			if (uiState.styleLoading) {
				CircularProgressIndicator(
					modifier = Modifier
						.width(40.dp)
						.height(40.dp)
						.align(Alignment.Center)
				)

			} else if (uiState.styleFetchError != null) {
				Text(
					text = "Error: ${uiState.styleFetchError}",
					color = Color.White,
					modifier = Modifier
						.align(Alignment.Center),
					textAlign = TextAlign.Center
				)

			} else {
				// Two fixed rows in a 208 dp high grid make the styles scroll sideways, filling
				// columns top to bottom.
				LazyHorizontalGrid(
					rows = GridCells.Fixed(2), modifier = Modifier.height(208.dp), horizontalArrangement = Arrangement.spacedBy(
						12.dp
					), verticalArrangement = Arrangement.spacedBy(12.dp), content = {
						items(uiState.styles.size) { index ->
							StyleItemComposable(this@AiDrawFragment, uiState, uiState.styles).invoke(this, index)
						}
					})
			}


		}
	}

	@Composable
	fun UploadImageComposable(uiState: UiState) {
		val text = stringResource(id = R.string.upload_image)
		Text(
			text = text, color = Color.White, modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(top = 20.dp), fontSize = 15.sp
		)
		// The whole upload area is one click target, handled by click action code 1.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
				.height(174.dp)
				.background(
					color = colorResource(id = R.color.color_10FFFFFF), shape = RoundedCornerShape(10.dp)
				)
				.customClickable(onClick = AiDrawFragmentClickAction(this@AiDrawFragment, uiState, 1)), Alignment.Center
		) {
			val referenceImg1 = uiState.referenceImg
			val localImage = uiState.localImage

			// The placeholder prompt appears only when there is no local image and no non-blank
			// reference image.
			if (localImage == null && referenceImg1.isNullOrBlank()) {
				Column(
					modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
				) {
					Image(painter = painterResource(id = R.drawable.add_image_placeholder), contentDescription = null, modifier = Modifier.padding(bottom = 4.dp))//设置内边距
					Spacer(modifier = Modifier.height(12.dp))
					Text(
						text = "上传图片", color = colorResource(id = R.color.color_70FFFFFF), fontSize = 13.sp,
						textAlign = TextAlign.Center
					)
					Spacer(modifier = Modifier.height(5.dp))
					Text(
						text = stringResource(id = R.string.upload_image_hint), color = colorResource(id = R.color.color_40FFFFFF), fontSize = 10.sp, textAlign = TextAlign.Center
					)
				}
			}

			// A picked local image takes precedence over the reference image. The reference is
			// shown only when localImage is null.
			if (localImage == null) {
				AppComposeWidgets.CoilImageComposable(referenceImg1, modifier = Modifier
					.fillMaxHeight()
					.padding(12.dp)
					.clip(shape = RoundedCornerShape(8.dp)), scale = ContentScale.Fit)
			} else {
				AppComposeWidgets.CoilImageComposable(localImage, modifier = Modifier
					.fillMaxHeight()
					.padding(12.dp)
					.clip(shape = RoundedCornerShape(8.dp)), scale = ContentScale.Fit)
			}


			// The remove icon uses the same presence test as the placeholder, inverted, so exactly
			// one of the two is visible.
			if (localImage != null || !referenceImg1.isNullOrBlank()) {
				Image(painter = painterResource(id = R.drawable.ic_image_remove),
					contentDescription = "",
					modifier = Modifier
						.align(Alignment.TopEnd)//对齐
						.padding(top = 12.dp, end = 12.dp)//修饰符
						.clickable(onClick = AiDrawActionHandler(this@AiDrawFragment, 1)))
			}
		}
	}

	@Composable
	fun AiDrawComposable() {
		// Reads the arguments again on each recomposition, overwriting the fields that
		// onViewCreated also sets.
		referenceDesc = arguments?.getString("referenceDesc")
		referenceImage = arguments?.getString("referenceImg")

		// Subscribes to the model's state flow. Each new state recomposes the screen, and every
		// section receives the same snapshot.
		val uiState by viewModel.uiState.collectAsState()

		Column(modifier = Modifier) {
			// The Box fills the height so the generate button can anchor to its bottom. The 90 dp
			// spacer at the end of the column matches the button's 90 dp height, so the last
			// content can scroll clear of the button.
			Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
				Column(Modifier.verticalScroll(rememberScrollState())) {
					DescribeComposable(uiState)
					// 推荐描述
					RecommendDescriptionComposable(uiState)
					UploadImageComposable(uiState)
					StyleSelectComposable(uiState = uiState)
					RatioSelectComposable(uiState = uiState)

					Spacer(modifier = Modifier.height(20.dp))
					Row(modifier = Modifier.align(alignment = Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
						Image(painter = painterResource(id = R.drawable.ic_warn), contentDescription = "警告")
						Spacer(modifier = Modifier.width(5.dp))
						Text(text = uiState.warning, color = Color(0xFF999999), fontSize = 12.sp)
					}
					Spacer(modifier = Modifier.height(90.dp))
				}
				GenerateButtonComposable(uiState)
			}
		}

		// Keyed on Unit, so it starts once when this composable enters the composition. collect
		// then suspends until the composition leaves, which cancels it.
		LaunchedEffect(key1 = Unit) {
			viewModel.uiEvent.collect(HomeUiEventCollector(this@AiDrawFragment, 1))
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// Disposes the composition when the fragment's view lifecycle is destroyed, not when
			// the view is merely detached. This keeps the UI alive across detach and reattach.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent { AiDrawComposable() }
		}
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		referenceDesc = arguments?.getString("referenceDesc")
		referenceImage = arguments?.getString("referenceImg")
		from = arguments?.getString("from")
		Log.d(TAG, "AiDrawComposable,referenceDesc:${referenceDesc},referenceImg:${referenceImage}")

		// The update lambda runs on the current state as receiver. The callback built with code 0
		// returns the seeded state, which is cast back to UiState.
		viewModel.updateUiState { AiDrawStateCallback(this@AiDrawFragment, 0)(this) as UiState }

		val map = HashMap<String, Any>()
		// If no from argument was passed, toString() on the null value records the literal text
		// "null" as the source location.
		map["Um_Key_SourceLocation"] = from.toString()
		// The page-view event goes out once per view creation, carrying the source location map
		// built above.
		MobclickAgent.onEventObject(context as ContextWrapper?, "AiDraw_Event_PageView", map)

	}


}
