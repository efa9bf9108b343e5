/*
 * Keeps the game's global settings as static fields and fills them, along with static fields of
 * many other classes, through two calls: init, then start. init sets clock, ad, purchase, input
 * and asset-loading state to null, zero or false, creates fresh helpers for sharing, storage,
 * music and analytics, and fills the colour, sound, coin-pack and localized text tables. Each
 * per-language table is indexed in the order of Assets.languageCodes, ten entries from English to
 * Korean. start must follow init, because init clears Assets.scene and sets 60 frames per second,
 * which start then replaces. Both methods return 0 on every path.
 */
package com.valritor.sweets2;

abstract class AppMain {
	
	/**
	 * Created anew by each call to init, so state held in an older AppState object is dropped.
	 */
	static AppState appState;
	
	static int levelsBetweenAds; 
	/**
	 * Sound ids set by init: word 6, letter 7, purchase 6, level start 9, step 5 and click 0, so
	 * the word and purchase sounds share id 6.
	 */
	static int wordSound;
	static int letterSound;
	static int purchaseSound;
	static int levelStartSound;
	static int stepSound;
	static int platform;
	static int clickSound;

	static boolean enabled;
	
	
	static boolean paused;
	static boolean flagOff;
	
	static BitmapFont statsFont;
	/**
	 * init sets this to null while giving the static ServerUrls.baseUrl a fixed value.
	 */
	static ServerUrls serverUrls;
	
	static int levelsUntilAd;
	

	/**
	 * Parallel to storePackages: both hold eight entries at the same indexes.
	 */
	static String[] storeUrls;


	static String menuMusic;
	
	
	static String[] storePackages;
	
	
	// Resets the game's static state and its localized texts.
	public static int init()
	{	
		// start overwrites this with 30, so 60 only holds between init and start.
		Assets.framesPerSecond = 60;
		
		// Clearing listener and callback means handlers from a previous init do not survive a
		// reset.
		Clock.listener = null;
				
		Clock.callback = null;
		
		Clock.deviceInfo = DeviceInfo.detect();

		Assets.scene = null;
		
		ShareClient.instance = new ShareClient().init(-1, null);
		
		Assets.storage = Identity.load();
						
		// Both names now refer to the same array object, so a change made through one is seen
		// through the other.
		Base64Codec.table = Arrays.encodeTable;
		
		// Standard 64-character Base64 alphabet: A to Z, a to z, 0 to 9, then + and /.
		Base64Codec.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		
		XorCipher.key = "30820268308201d102044a9c4610300d06092a864886f70d0101040500307a31007130950616c6f20416c746f31183016060355040a130f46616365626f6f6b20403131446616365626f6f6b20436f72706f726174696f6e3020170d3039303833355040613025553310b30090603550408130243413112301006035504071309506653111300f060355040b130846616365626f6f6b311d301b060355040313144660101050003818d0030818902818100c207d51df8eb8c97d93ba0c8c1002c928fae0c434f500e6c131f4a2834f987fc46406115de2018ebbb0d5a3c261bd97581ccf5da1a2d54aa103b8a13c0dbc10203010001300d06092a864886f70d0101040504007529c446a70175c5a900d5141812866db46be6559e2141616483998211f4a6571b6469b232d8e768a7f7ca04f7abe4a775615916c07940656b58717457b42bd";
		
		LevelStore.save = null;

		// -1 lies outside the 0 to 9 range of the ten per-language tables, so it has to be
		// replaced before it is used as an index into them.
		Assets.languageId = -1;
		
		LevelStore.progress = null;
		
		AdManager.handler = null;
		
		AdManager.state = new SpriteState().getInstance();
		
		FrameSet.counter = 0;
		
		PurchaseState.current = null;
		
		Input.handler = null;
		
		Clock.tick = 0;
		
		Clock.elapsed = 0;
		
		// An empty array rather than null, so a loop over the boosters sees zero items.
		Clock.boosters = new BoosterItem[0];
		
		Clock.selected = null;
		
		AdManager.callback = null;
		
		// Asset loading is reset to nothing loaded and a count of zero, with loading enabled and
		// allowed again.
		AssetPath.loaded = false;
		
		AssetPath.loadCount = 0;
						
		Clock.frame = 0;
		
		Assets.assets = null;
		
		AssetPath.enabled = true;
		AssetPath.allowed = true;
		
		// Starts at 0.0f, while Layout.scale is set to 1.0f further down.
		Assets.scale = 0.0f;

		Assets.currentScreen = null; 
		
		Assets.cellSize = 4;
		
		Assets.soundOn = false;
		
		Assets.musicPlayer = new AnimationFactory().create();
		
		AnalyticsState.session = null;
		
		AnalyticsState.list = new ObjectList2().asSelf();
		
		ObjectList2.emptySlot = null;
		
		Assets.musicOn = false;
		
		platform = 0;
		
		AdIds.id = 1234;
		
		menuMusic = "";
		serverUrls = null;
		ServerUrls.baseUrl = "https://ads.example/ads/";
		flagOff = false;
		
		PromoState.current = null;
		ScreenState.defaults = new Builder().build();
		Assets.imageLoader = new Preferences().load();
		// Colours are stored as three-entry int arrays of red, green and blue, each from 0 to 255.
		Color.beige = new int[]{(249), (232), (184)};
		// Parallel to puzzleCounts below: a language marked 1 here has 40 puzzles and one marked 0
		// has none. For example, index 4 (pt) is 0 in both arrays and index 5 (de) is 1 and 40.
		LevelStore.unlocked = new int[]{(1), (1), (1), (1), (0), (1), (0), (0), (0), (0)};
		// This order sets the index used by every per-language table in init. For example, index 2
		// is "ru", so the third entry of each label array is the Russian text.
		Assets.languageCodes = new String[]{"en", "fr", "ru", "es", "pt", "de", "it", "zh", "ja", "ko"};
		Scale.base = Arrays.defaultColor;
		Localization.languageNames = new String[]{"English", "Français", "Русский", "Español", "Português", "Deutsch", "Italiano", "中文", "日本語", "한국어"};
		Scale.white = new int[]{(255), (255), (255)};
		Layout.scale = 1.0f;
		Fonts.title = null;
		statsFont = null;
		Fonts.body = null;
		LevelStore.puzzles = new PuzzleMap().load();
		// One letter per language in the same order; index 5 uses "g" although its code in
		// languageCodes is "de".
		Assets.languageNames = new String[]{"e", "f", "r", "s", "p", "g", "i", "c", "j", "k"};
		LevelStore.puzzleCounts = new int[]{(40), (40), (40), (40), (0), (40), (0), (0), (0), (0)};
		Localization.playLabels = new String[]{"PLAY", "JOUER", "ИГРАТЬ", "JUGAR", "JOGAR", "SPIEL", "GIOCARE", "玩", "遊ぶ", "플레이"};
		// The last three entries (zh, ja, ko) are empty here, as in several other tables below, so
		// those languages show empty text for these labels.
		Localization.settings = new String[]{"SETTINGS", "PARAMÈTRES", "НАСТРОЙКИ", "CONFIGURACIÓN", "CONFIGURAÇÃO", "EINSTELLUNGEN", "IMPOSTAZIONI", "", "", ""};
		Scale.lightGray = new int[]{(192), (192), (192)};
		Color.cream = new int[]{(254), (246), (205)};
		Color.brown = new int[]{(96), (57), (19)};
		Localization.soundVolume = new String[]{"Sound volume", "Volume du son", "Громкость звука", "Volumen de sonido", "Volume do som", "Lautstärke", "Volume del suono", "", "", ""};
		Localization.musicVolume = new String[]{"Music volume", "Volume de la musique", "Громкость музыки", "Volumen de la música", "Volume da música", "Musiklautstärke", "Volume della musica", "", "", ""};
		Scale.darkGray = new int[]{(96), (96), (96)};
		Scale.paleGray = new int[]{(224), (224), (224)};
		Scale.charcoal = new int[]{(64), (64), (64)};
		Localization.install = new String[]{"INSTALL", "INSTALLEZ", "УСТАНОВИТЬ", "INSTALAR", "INSTALAR", "INSTALLIEREN", "INSTALLARE", "安装", "インストールする", "설치"};
		Leaderboard.instance = null;
		ListHolder.items = null;
		// scores, keys and packNames are parallel four-entry arrays. Index i is one coin pack, for
		// example index 1 gives 1000 coins, "com.valritor.sweets2.more" and "4.99". packTitles and
		// packBadges rows follow the same order.
		LevelStore.scores = new int[]{(300), (1000), (2500), (5500)};
		LevelStore.keys = new String[]{"com.valritor.sweets2.some", "com.valritor.sweets2.more", "com.valritor.sweets2.many", "com.valritor.sweets2.fortune"};
		ObjectList3.sharedItem = null;
		appState = new AppState();
		clickSound = 0;
		LevelStore.bonusHours = 24;
		LevelStore.bonusCoins = 25;
		Messages.bonusDelivered = new String[]{"Bonus coins delivered", "Jetons bonis livrés", "Призовые монеты готовы", "Recibiste un bono", "Você recebeu um bônus", "Sie erhielten einen Bonus", "Hai ricevuto un bonus", "", "", ""};
		Messages.collectPrize = new String[]{"Touch to collect your prize.", "Appuyer pour collecter votre prix.", "Нажмите чтобы получить приз.", "Toque aquí para recoger su premio.", "Toque aqui para recolher o seu prémio.", "Tippen Sie hier, um Ihren Preis zu sammeln.", "Toccare qui per ritirare il premio.", "", "", ""};
		Localization.pleaseWaitLabels = new String[]{"please wait", "chargement en cours", "подождите пожалуйста", "espere por favor", "aguarde por favor", "bitte warten", "attendere prego", "请稍候", "お待ちください", "잠시 기다려 주십시오"};
		LevelStore.startingCoins = 50;
		Localization.bonusTitles = new String[]{"BONUS", "BONUS", "ПРИЗ", "BONUS", "BONUS", "BONUS", "BONUS", "奖励", "ボーナス", "보너스"};
		Localization.thanks = new String[]{"Thank you for playing!", "Merci de jouer!", "Спасибо! Заходите почаще.", "Gracias a jugar!", "Obrigado a jogar!", "Vielen Dank zu spielen!", "Grazie di giocare!", "", "", ""};
		Localization.levelLabels = new String[]{"level", "niveau", "уровень", "nivel", "nível", "Ebene", "livello", "等级", "レベル", "레벨"};
		Localization.solvedLabels = new String[]{"solved", "complété", "решено", "resuelto", "resolvido", "gelöst", "risolto", "已解答", "解決済み", "해결"};
		Localization.ofLabels = new String[]{"of", "sur", "из", "de", "de", "von", "di", "/", "の", "의"};
		Color.green = new int[]{(135), (161), (76)};
		// Color.text is the same array object as Scale.white, not a copy, so a change to either
		// one alters both.
		Color.text = Scale.white;
		Messages.hiddenWord = new String[]{"hidden word", "mot caché", "скрытое слово", "palabra oculta", "palavra oculta", "verborgenes Wort", "parola nascosta", "", "", ""};
		// One row per language, each holding three button labels; in every row the first two
		// labels are the same.
		Messages.hintButtons = new String[][]{new String[]{"REVEAL","REVEAL","SHUFFLE"},new String[]{"DÉVOILER","DÉVOILER","MÉLANGER"},new String[]{"ПОКАЗАТЬ","ПОКАЗАТЬ","ПЕРЕТАСОВАТЬ"},new String[]{"REVELAR","REVELAR","MEZCLAR"},new String[]{"MOSTRAR","MOSTRAR","MISTURAR"},new String[]{"ZEIGEN","ZEIGEN","MISCHEN"},new String[]{"RIVELARE","RIVELARE","MESCOLARE"},new String[]{"显示","显示","重置"},new String[]{"表示する","表示する","シャッフルする"},new String[]{"표시하기","표시하기","섞기"}};
		// hintPrices and levelRewards each hold a single entry of 25.
		LevelStore.hintPrices = new int[]{(25)};
		Localization.hint = new String[]{"hint", "indice", "подсказка", "pista", "pista", "Hinweis", "indizio", "提示", "ヒント", "힌트"};
		Localization.nextLevel = new String[]{"next level is unlocked", "le prochain niveau est maintenant débarré", "следующий уровень теперь открыт", "el próximo nivel ya está disponible", "próximo nível está desbloqueado", "nächste Stufe ist nun freigeschaltet", "Il livello successivo è ora sbloccato", "下一等级已解锁", "次のレベルがアンロックされました", "다음 레벨이 잠금해제됩니다."};
		Localization.shopTitles = new String[]{"GET COINS", "COMMANDER", "ЕЩЕ МОНЕТ", "PEDIR MONEDAS", "ADQUIRIR CRÉDITOS", "MÜNZEN HOLEN", "RICEVERE MONETE", "获得硬币", "コインをゲット", "코인 받기"};
		// Price strings for the four coin packs. For example, index 3 pairs "19.99" with 5500
		// coins, the "fortune" key and the "FORTUNE" title.
		LevelStore.packNames = new String[]{"1.99", "4.99", "9.99", "19.99"};
		Messages.packTitles = new String[][]{new String[]{"SOME COINS","MORE COINS","MANY COINS","FORTUNE"},new String[]{"BRONZE","ARGENT","OR","FORTUNE"},new String[]{"НЕМНОГО","БОЛЬШЕ","МНОГО","СО ВКУСОМ"},new String[]{"UNAS MONEDAS","MÁS MONEDAS","MUCHAS MONEDAS","FORTUNA"},new String[]{"BRONZE","PRATA","OURO","SORTE"},new String[]{"EINIGE MÜNZEN","MEHR MÜNZEN","VIELE MÜNZEN","VERMÖGEN"},new String[]{"BRONZO","ARGENTO","ORO","FORTUNA"},new String[]{"一些硬币","更多硬币","很多硬币","超多硬币"},new String[]{"何枚かのコイン","より多くのコイン","沢山のコイン","財産"},new String[]{"일부 코인","추가 코인","많은 코인","재산"}};
		// The Japanese entry is built by concatenation and yields "するために".
		Localization.forWord = new String[]{"for", "pour", "за", "por", "por", "für", "per", "只要", "する" + "ために", "다음에 대한"};
		// Entries 0 and 2 are empty in every row, and the zh, ja and ko rows are empty throughout.
		Messages.packBadges = new String[][]{new String[]{"","MOST POPULAR","","BEST VALUE"},new String[]{"","PLUS POPULAIRE","","MEILLEURE VALEUR"},new String[]{"","ПОЛЬЗУЕТСЯ СПРОСОМ","","ДЕШЕВО И"},new String[]{"","MÁS POPULAR","","MEJOR VALOR"},new String[]{"","MAIS POPULAR","","MELHOR VALOR"},new String[]{"","POPULÄRSTE WAHL","","BESTEN WERT"},new String[]{"","PIÙ POPOLARE","","SCELTA MIGLIORE"},new String[]{"","","",""},new String[]{"","","",""},new String[]{"","","",""}};
		Localization.freeLabels = new String[]{"free", "gratuit", "даром", "gratuito", "grátis", "kostenlos", "gratis", "免费", "フリー", "무료"};
		Scale.red = new int[]{(255), (0), (0)};
		// levelsBetweenAds below is also 7, so both start equal.
		levelsUntilAd = 7;
		Localization.coinLabels = new String[]{"coins", "pièces", "монет", "monedas", "créditos", "Münzen", "monete", "硬币", "コイン", "코인"};
		Localization.remindLater = new String[]{"remind me later", "le rappeler plus tard", "напомни позже", "recordarlo más tarde", "lembrar depois", "erinnern Sie mich später", "ricorda in seguito", "稍后提醒我", "後で通知してください", "나중에 알림"};
		enabled = false;
		levelsBetweenAds = 7;
		// Index 1 pairs a market prefix here with the game's package name in storePackages, while
		// index 4 has a prefix but an empty package.
		storeUrls = new String[]{"", "market://details?id=", "amzn://apps/android?p=", "market://details?id=", "itms-apps://itunes.apple.com/app/id", "com.bn.sdk.shop.details", "", "zune:navigate?appId="};
		Easing.initialized = false;
		// A new 31-slot array whose entries are all null, with initialized set to false just
		// before it.
		Easing.functions = new EasingFunction[31];
		Color.pillImages = new String[]{"images/pill_red.png", "images/pill_green.png", "images/pill_purple.png"};
		letterSound = 7;
		Color.orange = new int[]{(254), (151), (33)};
		Color.darkOrange = new int[]{(195), (111), (21)};
		purchaseSound = 6;
		// Two x,y offset pairs in float form, one of them negative on both axes.
		MascotActor.pupilOffsets = new float[][]{new float[]{-0.18f,-0.18f},new float[]{0.2f,0.3f}};
		levelStartSound = 9;
		LevelStore.levelRewards = new int[]{(25)};
		// Rows differ in length: the es, pt and de rows have five labels and the other seven rows
		// have four.
		Localization.congratsLabels = new String[][]{new String[]{"Excellent!","Perfect!","Well done!","Good job!"},new String[]{"Excellent!","Parfait!","Félicitations!","Bravo!"},new String[]{"Отлично!","Замечательно!","Успех!","Браво!"},new String[]{"¡Excelente!","¡Correcto!","¡Perfecto!","¡Muy bien!","¡Qué bien!"},new String[]{"Excelente!","Correto!","Perfeito!","Muito bem!","Bravo!"},new String[]{"Ausgezeichnet!","Richtig!","Perfekt!","Gut gemacht!","Good job!"},new String[]{"Eccellente!","Perfetto!","Congratulazione!","Brava!"},new String[]{"太棒了！","完美！","很好！","不错！"},new String[]{"素晴らしい！","パーフェクト！","お見事！","よくできました！"},new String[]{"멋집니다!","완벽합니다!","잘했습니다!","우수합니다!"}};
		storePackages = new String[]{"", "com.valritor.sweets2", "com.valritor.sweets2", "com.valritor.sweets2", "", "", "", ""};
		paused = false;
		Localization.rateRequest = new String[]{"If you like this game,\nplease rate it", "Si vous aimez ce jeu,\ns.v.p. donnez-nous votre opinion", "Если игра понравилась, напиши отзыв", "Si les gusta este juego, por favor, denos su opinión", "Se você curte esse jogo, por favor avalie", "Wenn Ihnen dieses Spiel spass macht, bewerten Sie es", "Se ti piace questo gioco,\nper favore dacci il tuo commento", "如果您喜欢这个游戏，\n请为它评分", "このゲームをお楽しみいただけましたら、\n評価をお願いいたします", "이 게임이 마음에 드시면, 평가해 주세요"};
		// Each entry contains a %1 placeholder where a coin amount goes, and some entries begin
		// with a line break.
		Localization.rateReward = new String[]{"\nand receive\nextra %1 coins.", "\net recevez\n%1 pièces de plus.", " и получи %1 монет!", " y reciben %1 monedas suplementarias.", " e receba %1 créditos extras.", " und erhalten Sie %1 extra Münzen.", " e ricevere un extra di %1 monete.", "\n并获得额外的%1个硬币。", "\n評価いただくと、\nコインを%1枚獲得していただけます", " 그리고 추가 %1개의 코인을 받을 수 있습니다."};
		Localization.rateOpinion = new String[]{".\nYour opinion matters!", ".\nVotre opinion est important!", ".\nТвое мнение очень важно!", ".\n¡Su opinión es muy importante!", ".\nSua opinião é importante!", ".\nIhre Meinung ist uns wichtig!", ".\nLa tua opinione è importante!", "。\n您的意见很重要！", "また是非、\n皆様のご意見をお聞かせください", ". 여러분의 의견은 소중합니다!"};
		Localization.rate = new String[]{"RATE", "CRITIQUER", "ОТЗЫВ", "CRITICAR", "AVALIAR", "BEWERTEN", "CRITICARE", "评分", "評価する", "평가"};
		Localization.close = new String[]{"CLOSE", "FERMER", "ЗАКРЫТЬ", "CERRAR", "ENCERRAR", "SCHLIESSEN", "TERMINARE", "关闭", "閉じる", "닫기"};
		Localization.thanksTitles = new String[]{"SUCCESS", "SUCCÈS", "УСПЕШНО", "ÉXITO", "PARABÉNS", "ERFOLG", "SUCCESSO", "成功", "成功しました", "성공"};
		// One row per language, each with five store result messages in the same order, from a
		// thank-you for the purchase to a request error.
		Localization.storeMessages = new String[][]{new String[]{"Thank you for your purchase","Purchase is cancelled","Service is unavailable","In-app purchases are disabled","Purchase request error"},new String[]{"Merci pour votre achat","Votre achat est annulé","Service non disponible","Les achats internes sont hors service","Demande d'achat erreur"},new String[]{"Спасибо за покупку","Покупка отменена","Сервис недоступен","Магазин недоступен","Ошибка при запросе"},new String[]{"Gracias por su compra","Compra anulada","El servicio no está disponible","Las compras están fuera de servicio","Error en el pedido"},new String[]{"Obrigado pela compra","Sua compra foi cancelada","Serviço está indisponível","Compras internas estão desativadas","Erro no processamento da compra"},new String[]{"Vielen Dank für Ihren Kauf","Kauf ist abgebrochen","Dienst ist nicht verfügbar","In-app-Kauf nicht aktiviert","Kaufanfrage Fehler"},new String[]{"Grazie per il vostro acquisto","Il tuo acquisto viene annullato","Servizio non disponibile","Acquisti interni sono spenti","Errore di richiesta di acquisto"},new String[]{"感谢您的购买","购买已取消","服务不可用","应用内购买已被禁用","购买请求错误"},new String[]{"ご購入ありがとうございます","購入がキャンセルされました","サービスをご利用いただけません","アプリ内購入は無効に設定されています","購入リクエスト エラー"},new String[]{"구매해주셔서 감사합니다.","구매가 취소됩니다.","서비스를 사용할 수 없습니다","인앱 구매를 사용할 수 없습니다","구매 요청 오류"}};
		wordSound = 6;
		Localization.noticeTitles = new String[]{"CANCELLED", "ANNULER", "ОТМЕНА", "ANULAR", "CANCELADO", "STORNIERT", "ANNULLATO", "已取消", "キャンセルされました", "취소"};
		Localization.errorTitles = new String[]{"ERROR", "ERREUR", "ОШИБКА", "ERROR", "ERRO", "FEHLER", "ERRORE", "错误", "エラー", "오류"};
		stepSound = 5;
		// The easing parameters are set last, after the functions table above has been created.
		Easing.overshoot = 1.70158f;
		Easing.amplitude = 1.0f;
		Easing.period = 1.0f;

		// init has no failure path and always reports 0.
		return 0;
	}
	
	
	// Switches to the launcher scene and loads the level data.
	public static int start() {
		   
		Assets.framesPerSecond = 30;
		// Replaces the null scene that init left, so start must run after init or init would clear
		// the launcher again.
		Assets.scene = new Launcher().create();
		
		// Level data loads only after the launcher scene is assigned, so Assets.scene already
		// points at the launcher while it runs.
		LevelStore.loadData();
		return 0;
	}
	
	
	
}
